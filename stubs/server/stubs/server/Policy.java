// Stand-in for the DigitalSky backend, written for tests: the password and OTP policies. GET policies
// serves these values (shapes of the app's api/policy/PasswordPolicy and OTPPolicy) and the server's
// own rules use the same values.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public final class Policy {
    // password
    public static final int PASSWORD_EXPIRY_DAYS = 90;
    /** Same rule as the app's built-in fallback: 8+ of [a-zA-Z0-9!@#$?], with lower, upper, digit and one of !@#$. */
    public static final String PASSWORD_PATTERN =
            "^(?=[a-zA-Z0-9!@#$?]{8,}$)(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])(?=.*[!@#$]).*";
    public static final int PASSWORD_MIN = 8, PASSWORD_MAX = 20;
    public static final int PASSWORD_EXPIRY_NOTICE_DAYS = 7;
    /** Consecutive wrong passwords at login before the account is locked (a password reset unlocks it). */
    public static final int LOGIN_RETRY_ATTEMPTS = 5;
    /** A new password may not equal any of this many most recent ones. */
    public static final int RECENT_PASSWORDS = 3;
    // otp
    public static final int OTP_EXPIRY_SECONDS = 180;
    public static final String OTP_PATTERN = "^[0-9]{6}$";
    public static final int OTP_LENGTH = 6;
    /** Wrong entries allowed per OTP; the last one voids it. */
    public static final int OTP_MAX_ATTEMPTS = 3;
    /** How long an otpToken from otp/validate stays usable (single use). */
    public static final int OTP_TOKEN_MINUTES = 15;
    // sessions
    public static final long ACCESS_TOKEN_MINUTES = 30;
    public static final long REFRESH_TOKEN_HOURS = 12, REFRESH_TOKEN_REMEMBER_DAYS = 30;

    private static final Pattern PW = Pattern.compile(PASSWORD_PATTERN);

    private Policy() {}

    public static JsonObject toJson() {
        JsonObject pw = Json.obj("expiry_in_days", PASSWORD_EXPIRY_DAYS, "pattern", PASSWORD_PATTERN,
                "min_length", PASSWORD_MIN, "max_length", PASSWORD_MAX,
                "expiry_notice_period_in_days", PASSWORD_EXPIRY_NOTICE_DAYS,
                "retry_attempts", LOGIN_RETRY_ATTEMPTS, "recent_passwords", RECENT_PASSWORDS);
        JsonObject otp = Json.obj("expiry_in_seconds", OTP_EXPIRY_SECONDS, "pattern", OTP_PATTERN,
                "length", OTP_LENGTH, "max_attempts", OTP_MAX_ATTEMPTS);
        return Json.obj("password", pw, "otp", otp);
    }

    /** 400 PWD001 unless the password meets the length and pattern rules. */
    public static void checkPassword(String pw) {
        if (pw == null || pw.length() < PASSWORD_MIN || pw.length() > PASSWORD_MAX) {
            throw ApiError.badRequest("PWD001", "Password must be " + PASSWORD_MIN + " to " + PASSWORD_MAX + " characters long.");
        }
        if (!PW.matcher(pw).matches()) {
            throw ApiError.badRequest("PWD001", "Password must contain an upper-case letter, a lower-case letter, "
                    + "a digit and one of !@#$, and only letters, digits and !@#$?.");
        }
    }
}
