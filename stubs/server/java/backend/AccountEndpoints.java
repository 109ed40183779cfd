/*
 * Part of the backend stand-in (see BackendServer): the account services under /gwebforms/ —
 * sign-up, OTP send and verify, log-in, password change and profile edit. Users are seeded from
 * users.tsv; a new user's id is the mobile number it signed up with, as the app's sign-up and
 * forgot-password screens assume. An OTP goes to the outbox in place of an SMS.
 */
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    /** One account; the profile fields and the password change, the id does not. */
    private static final class User {
        final String id;
        final String createdOn;
        String mobile, name, email, password, deviceId = "", deviceToken = "";

        User(String id, String mobile, String name, String email, String password, String createdOn) {
            this.id = id;
            this.mobile = mobile;
            this.name = name;
            this.email = email;
            this.password = password;
            this.createdOn = createdOn;
        }
    }

    static void register(BackendServer server) {
        Map<String, User> users = new LinkedHashMap<>();
        for (String[] row : Data.rows("users")) {
            users.put(row[0], new User(row[0], row[1], row[2], row[3], row[4], row[5]));
        }
        // the latest OTP sent for each user id
        Map<String, String> otps = new HashMap<>();
        Random random = new SecureRandom();

        // p1 mobile, p2 mobile as typed, p3 email, p4 name, p5 source, p6 password, p7 device id, p8 token
        route(server, users, "/gwebforms/registration.php", request -> {
            String mobile = request.param("p1").trim();
            if (!mobile.matches("[0-9]{10}")) {
                return failed("Please enter a valid mobile number");
            }
            if (byMobile(users, mobile) != null) {
                return failed("This mobile number is already registered");
            }
            if (request.param("p3").isEmpty() || request.param("p4").isEmpty() || request.param("p6").isEmpty()) {
                return failed("Please fill in name, email id and password");
            }
            User user = new User(mobile, mobile, request.param("p4"), request.param("p3"), request.param("p6"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            user.deviceId = request.param("p7");
            user.deviceToken = request.param("p8");
            users.put(user.id, user);
            return Json.object("result", "Sucessful", "output", "Registered successfully", "user_id", user.id);
        });

        // p1 user id, p2 mobile, p3 request type (newLogin, login, Forgotpass)
        route(server, users, "/gwebforms/otpSend.php", request -> {
            String mobile = request.param("p2").trim();
            String type = request.param("p3");
            if (!mobile.matches("[0-9]{10}")) {
                return failed("Please enter a valid mobile number");
            }
            if ((type.equals("login") || type.equals("Forgotpass")) && byMobile(users, mobile) == null) {
                return failed("This mobile number is not registered");
            }
            String otp = String.format("%04d", random.nextInt(10000));
            otps.put(request.param("p1"), otp);
            String purpose = type.equals("Forgotpass") ? "reset your password" : type.equals("login") ? "log in"
                    : "verify your mobile number";
            server.sendSms(mobile, otp + " is your OTP to " + purpose + ". Do not share it with anyone.");
            return Json.object("result", "Sucessful", "output", "OTP sent to ******" + mobile.substring(6));
        });

        // p1 user id, p2 the typed OTP, p3 request type; only the latest OTP of the user counts, once
        route(server, users, "/gwebforms/otpVerify.php", request -> {
            String otp = otps.get(request.param("p1"));
            if (otp == null || !otp.equals(request.param("p2").trim())) {
                return failed("Invalid OTP, please try again");
            }
            otps.remove(request.param("p1"));
            return Json.object("result", "Sucessful", "output", "Mobile number verified");
        });

        // p1 mobile, p2 password, p3 device id, p4 device token
        route(server, users, "/gwebforms/login.php", request -> {
            User user = byMobile(users, request.param("p1").trim());
            if (user == null || !user.password.equals(request.param("p2"))) {
                return failed("Invalid mobile number or password");
            }
            user.deviceId = request.param("p3");
            user.deviceToken = request.param("p4");
            return Json.object("result", "Sucessful", "output", "Login successful", "user_id", user.id,
                    "user_name", user.name, "email_id", user.email, "created_on", user.createdOn);
        });

        // p1 user id (the forgot-password screen sends the mobile number), p2 mobile, p3 new password
        route(server, users, "/gwebforms/changePassword.php", request -> {
            String mobile = request.param("p2").trim();
            User user = byMobile(users, mobile);
            if (user == null || !(user.id.equals(request.param("p1")) || mobile.equals(request.param("p1")))) {
                return failed("No account found for this mobile number");
            }
            if (request.param("p3").length() < 8) {
                return failed("Password must have at least 8 characters");
            }
            user.password = request.param("p3");
            return Json.object("result", "Sucessful", "output", "Password changed, please log in");
        });

        // p1 user id, p2 mobile, p3 email, p4 name, p5 device token, p6 device id; p7, a new picture, is taken and not kept
        route(server, users, "/gwebforms/editProfile.php", request -> {
            User user = users.get(request.param("p1"));
            String mobile = request.param("p2").trim();
            if (user == null) {
                return Json.object("status", "404", "errmsg", "User not found");
            }
            User other = byMobile(users, mobile);
            if (other != null && other != user) {
                return Json.object("status", "409", "errmsg", "This mobile number is already registered");
            }
            if (!mobile.matches("[0-9]{10}") || !request.param("p3").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.object("status", "400", "errmsg", "Please enter a valid mobile number and email id");
            }
            user.mobile = mobile;
            user.email = request.param("p3");
            user.name = request.param("p4");
            user.deviceToken = request.param("p5");
            user.deviceId = request.param("p6");
            return Json.object("status", "200", "message", "Profile updated successfully", "user_id", user.id,
                    "email_id", user.email, "user_name", user.name);
        });
    }

    /** Routes path with its handler run under the users' lock (the server answers on several threads). */
    private static void route(BackendServer server, Object lock, String path, BackendServer.Handler handler) {
        server.route(path, request -> {
            synchronized (lock) {
                return handler.handle(request);
            }
        });
    }

    private static User byMobile(Map<String, User> users, String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static String failed(String errmsg) {
        return Json.object("result", "failed", "errmsg", errmsg);
    }
}
