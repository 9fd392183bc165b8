// Stand-in for the DigitalSky backend, written for tests: the IAM endpoints (digital-sky-iam/...):
// policies, users/exists/v1, otp/generate, otp/validate, users, users/password/reset, auth/login,
// auth/refresh, users/{id}, users/{id}/profiles, users/{id}/fcmToken.
//
// Assumed shapes of request/response classes missing from the app (inferred from their callers):
//  * CreateUserReq (AccountCreationFg: CreateUserReq(fName, lName, email, phone, type.role, password)):
//      {"firstName","lastName","email","phone","type","password"}; also accepted: fn/fName/first_name,
//      ln/lName/last_name, mobile/mobileNumber, accountType/profileType/role/userType.
//      "phone" is sent "+91XXXXXXXXXX"; "type" is one of IND_OPE, ORG_OPE, INDIAN_MFR, FOREIGN_MFR,
//      INDIAN_PIL, FOREIGN_PIL.
//  * CreateUserResponse (AccountCreationFg reads .id): {"id","firstName","lastName","email","phone",
//      "type","profiles":[...],"createdAt":epochMillis}; id is a numeric string ("1001").
//  * Password reset (LoginViewModel is missing): the otpToken of the e-mail OTP goes in header
//      "x-otp-e" (AppConstants.EMAIL_OTP_KEY); "x-otp" is accepted too.
//  * LoginRequest.profile (spinner R.array.profile_list, not in the tree): an account type code
//      (IND_OPE...) or a label such as "Operator", "Individual Operator", "Pilot", "Manufacturer";
//      blank means the account's first profile.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Set;

final class AccountHandlers {
    private final State st;

    private AccountHandlers(State st) { this.st = st; }

    static void register(Router r, State st) {
        AccountHandlers h = new AccountHandlers(st);
        String p = Router.IAM;
        r.add("GET", p + "policies", req -> Reply.ok(Policy.toJson()));
        r.add("POST", p + "users/exists/v1", h::exists);
        r.add("POST", p + "otp/generate", h::generateOtp);
        r.add("POST", p + "otp/validate", h::validateOtp);
        r.add("POST", p + "users", h::createUser);
        r.add("PATCH", p + "users/password/reset", h::resetPassword);
        r.add("POST", p + "auth/login", h::login);
        r.add("POST", p + "auth/refresh", h::refresh);
        r.add("GET", p + "users/{id}", h::getUser);
        r.add("PUT", p + "users/{id}/profiles", h::addProfile);
        r.add("PUT", p + "users/{id}/fcmToken", h::fcmToken);
    }

    /** 204 = already registered, 404 = free (AccountCreationRepo.verifyEmailOrPhone reads only the status). */
    private Reply exists(Req r) {
        JsonObject b = r.json();
        String email = Json.str(b, "email"), phone = Json.str(b, "phone", "mobile");
        State.Account a;
        if (email != null && !email.isEmpty()) {
            State.checkEmail(email);
            a = st.accountByEmail(email);
        } else if (phone != null && !phone.isEmpty()) {
            State.checkPhone(phone);
            a = st.accountByMobile(phone);
        } else {
            throw ApiError.badRequest("INP400", "Field 'email' or 'phone' is required.");
        }
        return a != null ? Reply.noContent() : Reply.error(404, "USR003", "Not registered.");
    }

    private static String keyType(JsonObject b) {
        String t = Json.required(b, "keyType").toUpperCase(Locale.ROOT);
        if (!t.equals("EMAIL") && !t.equals("MOBILE")) throw ApiError.badRequest("INP400", "keyType must be EMAIL or MOBILE.");
        return t;
    }

    private Reply generateOtp(Req r) {
        JsonObject b = r.json();
        String type = keyType(b), key = Json.required(b, "key");
        String action = Json.str(b, "actionType");
        if (action == null || action.isEmpty()) action = "GENERAL";
        if (!List.of("OTP_USER_CREATE", "OTP_MOBILE_UPDATE", "OTP_CHANGE_PASSWORD", "GENERAL", "VALIDATE_USER_CREATE").contains(action)) {
            throw ApiError.badRequest("INP400", "Unknown actionType '" + action + "'.");
        }
        boolean email = type.equals("EMAIL");
        if (email) State.checkEmail(key); else State.checkPhone(key);
        State.Account owner = email ? st.accountByEmail(key) : st.accountByMobile(key);
        if ((action.equals("OTP_USER_CREATE") || action.equals("OTP_MOBILE_UPDATE")) && owner != null) {
            throw email ? ApiError.conflict("USR001", "This e-mail is already registered.")
                    : ApiError.conflict("USR002", "This mobile number is already registered.");
        }
        if (action.equals("OTP_CHANGE_PASSWORD") && owner == null) {
            throw ApiError.notFound("USR003", email ? "No account is registered with this e-mail." : "No account is registered with this mobile number.");
        }
        State.Otp otp = new State.Otp(type, State.normKey(key), st.newOtpCode(), st.newToken(), action,
                st.now() + Policy.OTP_EXPIRY_SECONDS * 1000L);
        st.otps.put(type + ":" + otp.key, otp);   // replaces any earlier OTP for this key
        st.outbox.send(email ? "EMAIL" : "SMS", key, otp.code,
                otp.code + " is your DigitalSky OTP. It is valid for " + Policy.OTP_EXPIRY_SECONDS / 60 + " minutes.", st.now());
        return Reply.ok(Json.obj("status", "SUCCESS", "message", "OTP sent to " + key + "."))
                .header("x-otp-token", otp.timeToken);
    }

    /** VerifyOTPReq{keyType,key,otp,token?,actionType} -> VerifyOTPResponse{keyType,key,otpToken}. */
    private Reply validateOtp(Req r) {
        JsonObject b = r.json();
        String type = keyType(b), key = Json.required(b, "key"), code = Json.required(b, "otp");
        String id = type + ":" + State.normKey(key);
        State.Otp otp = st.otps.get(id);
        if (otp == null) throw ApiError.badRequest("OTP004", "No OTP was requested for " + key + ". Please request a new OTP.");
        if (otp.expiresAt <= st.now()) {
            st.otps.remove(id);
            throw ApiError.badRequest("OTP002", "The OTP has expired. Please request a new OTP.");
        }
        if (!otp.code.equals(code)) {
            otp.wrong++;
            int left = Policy.OTP_MAX_ATTEMPTS - otp.wrong;
            if (left <= 0) {
                st.otps.remove(id);
                throw ApiError.badRequest("OTP003", "Too many wrong attempts. Please request a new OTP.");
            }
            throw ApiError.badRequest("OTP001", "Invalid OTP. " + left + (left == 1 ? " attempt" : " attempts") + " left.");
        }
        st.otps.remove(id);
        String token = st.newToken();
        st.otpTokens.put(token, new State.OtpToken(type, otp.key, otp.actionType, st.now() + Policy.OTP_TOKEN_MINUTES * 60_000L));
        return Reply.ok(Json.obj("keyType", Json.str(b, "keyType"), "key", key, "otpToken", token));
    }

    private Reply createUser(Req r) {
        JsonObject b = r.json();
        String email = Json.required(b, "email");
        String phone = Json.required(b, "phone", "mobile", "mobileNumber");
        String type = Json.required(b, "type", "accountType", "profileType", "role", "userType").toUpperCase(Locale.ROOT);
        String password = Json.required(b, "password");
        String first = Json.required(b, "firstName", "fn", "fName", "first_name");
        String last = Json.str(b, "lastName", "ln", "lName", "last_name");
        State.checkEmail(email);
        State.checkPhone(phone);
        State.checkType(type);
        Policy.checkPassword(password);
        if (st.accountByEmail(email) != null) throw ApiError.conflict("USR001", "This e-mail is already registered.");
        if (st.accountByMobile(phone) != null) throw ApiError.conflict("USR002", "This mobile number is already registered.");
        // both keys must have been proven by OTP; the tokens are used up only when all checks pass
        st.checkOtpToken(r.header("x-otp-e"), "EMAIL", email, "e-mail");
        st.checkOtpToken(r.header("x-otp-m"), "MOBILE", phone, "mobile number");
        st.otpTokens.remove(r.header("x-otp-e"));
        st.otpTokens.remove(r.header("x-otp-m"));
        State.Account a = st.createAccount(email, phone, password, first, last, List.of(type));
        Reply reply = Reply.created(Json.obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName,
                "email", a.email, "phone", a.mobile, "type", type, "profiles", Json.arr(a.types), "createdAt", a.createdAt));
        if ("true".equalsIgnoreCase(r.header("x-auto-login"))) {
            State.Session s = st.login(a, type, false);
            reply.header("x-auth", s.token).header("x-refresh", s.grant.token());
        }
        return reply;
    }

    /** ResetPasswordReq{email,newPassword,confirmPassword} + header x-otp-e; all sessions of the user end. */
    private Reply resetPassword(Req r) {
        JsonObject b = r.json();
        String email = Json.required(b, "email");
        String pw = Json.required(b, "newPassword"), confirm = Json.required(b, "confirmPassword");
        State.Account a = st.accountByEmail(email);
        if (a == null) throw ApiError.notFound("USR003", "No account is registered with this e-mail.");
        if (!pw.equals(confirm)) throw ApiError.badRequest("PWD002", "Passwords do not match.");
        Policy.checkPassword(pw);
        String token = r.header("x-otp-e") != null ? r.header("x-otp-e") : r.header("x-otp");
        st.checkOtpToken(token, "EMAIL", email, "e-mail");
        st.setPassword(a, pw);
        st.otpTokens.remove(token);
        st.revokeSessions(a);
        return Reply.noContent();
    }

    private Reply login(Req r) {
        JsonObject b = r.json();
        String user = Json.required(b, "username"), pw = Json.str(b, "password");
        State.Account a = st.accountByEmail(user);
        if (a == null) throw new ApiError(401, "AUTH001", "Invalid e-mail or password.");
        if (a.locked) throw new ApiError(401, "AUTH003", "Your account is locked after too many failed attempts. Reset your password to unlock it.");
        if (!st.passwordMatches(a, pw)) {
            a.failedLogins++;
            int left = Policy.LOGIN_RETRY_ATTEMPTS - a.failedLogins;
            if (left <= 0) {
                a.locked = true;
                throw new ApiError(401, "AUTH003", "Your account is locked after too many failed attempts. Reset your password to unlock it.");
            }
            throw new ApiError(401, "AUTH001", "Invalid e-mail or password. " + left + (left == 1 ? " attempt" : " attempts") + " left.");
        }
        a.failedLogins = 0;
        if (st.now() - a.passwordChangedAt > Policy.PASSWORD_EXPIRY_DAYS * 86_400_000L) {
            throw new ApiError(401, "AUTH006", "Your password has expired. Please reset it.");
        }
        String profile = Json.str(b, "profile");
        String type = matchProfile(a, profile);
        if (type == null) throw new ApiError(403, "AUTH004", "This account has no " + profile + " profile.");
        boolean remember = "true".equalsIgnoreCase(Json.str(b, "rem"));
        return st.loginReply(st.login(a, type, remember));
    }

    /** Account type for the requested profile: exact code, or a label naming the family (and maybe the kind). */
    static String matchProfile(State.Account a, String profile) {
        if (profile == null || profile.isBlank()) return a.types.get(0);
        String s = profile.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        if (a.types.contains(s)) return s;
        String fam = s.contains("OPERATOR") || s.endsWith("OPE") ? "OPE"
                : s.contains("PILOT") || s.endsWith("PIL") ? "PIL"
                : s.contains("MANUFACTURER") || s.endsWith("MFR") ? "MFR" : null;
        if (fam == null) return null;
        for (String t : a.types) {
            if (!t.endsWith(fam)) continue;
            if (s.contains("FOREIGN") && !t.startsWith("FOREIGN")) continue;
            if (s.contains("INDIAN") && !t.startsWith("INDIAN")) continue;
            if ((s.contains("COMPANY") || s.contains("ORG")) && !t.equals("ORG_OPE")) continue;
            if (s.contains("INDIVIDUAL") && !t.equals("IND_OPE")) continue;
            return t;
        }
        return null;
    }

    /** Header x-refresh -> new access token (same refresh token), LoginResponse body; refusal is 401 AUTH002. */
    private Reply refresh(Req r) {
        String t = r.header("x-refresh");
        State.Grant g = t == null ? null : st.grants.get(t);
        if (g == null) throw ApiError.invalidToken("Invalid refresh token");
        if (g.expiresAt() <= st.now()) {
            st.grants.remove(t);
            throw ApiError.invalidToken("Refresh token expired");
        }
        if (g.account().locked) throw ApiError.invalidToken("Account locked");
        return st.loginReply(st.newSession(g));
    }

    /** UserResponse {createdAt} plus the account's public fields. */
    private Reply getUser(Req r) {
        State.Session s = st.authenticateUser(r, r.var("id"));
        State.Account a = s.account;
        return Reply.ok(Json.obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                "mobile", a.mobile, "profiles", Json.arr(a.types), "createdAt", a.createdAt));
    }

    /** MultiProfileRequest{profileType}: adds the paired role profile (IND_OPE+INDIAN_PIL, ORG_OPE+INDIAN_MFR). */
    private Reply addProfile(Req r) {
        State.Account a = st.authenticateUser(r, r.var("id")).account;
        String type = Json.required(r.json(), "profileType").toUpperCase(Locale.ROOT);
        State.checkType(type);
        if (a.types.contains(type)) throw ApiError.conflict("USR005", "This account already has the " + type + " profile.");
        if (a.types.size() != 1 || !State.PROFILE_PAIRS.contains(Set.of(a.types.get(0), type))) {
            throw ApiError.badRequest("USR006", "An account with the " + a.types.get(0) + " profile cannot add " + type + ".");
        }
        st.addProfile(a, type);
        return Reply.noContent();
    }

    /** FCMTokenRequest{userId,fcmToken}. The app sends IAM headers only (no x-auth), so none is required. */
    private Reply fcmToken(Req r) {
        String id = r.var("id");
        if (r.header("x-auth") != null && !r.header("x-auth").isEmpty()) st.authenticateUser(r, id);
        State.Account a = st.requireAccount(id);
        JsonObject b = r.json();
        String userId = Json.str(b, "userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(id)) throw ApiError.badRequest("INP400", "userId does not match the path.");
        a.fcmToken = Json.required(b, "fcmToken");
        return Reply.noContent();
    }
}
