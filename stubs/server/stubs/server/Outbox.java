// Stand-in for the DigitalSky backend, written for tests: the SMS / e-mail gateway. Every OTP the
// server "sends" is recorded here; tests read it back with lastOtp(to). Addresses are compared
// normalized (e-mail case-insensitive; phone by its national digits, so "+919876543210" and
// "9876543210" are the same recipient).
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public final class Outbox {
    /** channel "EMAIL" or "SMS"; to = the address as the request gave it. */
    public record Message(String channel, String to, String otp, String text, long sentAt) {}

    private final List<Message> messages = new ArrayList<>();

    synchronized void send(String channel, String to, String otp, String text, long now) {
        messages.add(new Message(channel, to, otp, text, now));
    }

    public synchronized List<Message> all() { return new ArrayList<>(messages); }

    /** The last message sent to this e-mail or mobile number, or null. */
    public synchronized Message last(String to) {
        String key = State.normKey(to);
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (State.normKey(messages.get(i).to()).equals(key)) return messages.get(i);
        }
        return null;
    }

    /** The OTP text of the last message sent to this e-mail or mobile number, or null. */
    public synchronized String lastOtp(String to) {
        Message m = last(to);
        return m == null ? null : m.otp();
    }

    public synchronized int count(String to) {
        String key = State.normKey(to);
        int n = 0;
        for (Message m : messages) if (State.normKey(m.to()).equals(key)) n++;
        return n;
    }

    public synchronized void clear() { messages.clear(); }
}
