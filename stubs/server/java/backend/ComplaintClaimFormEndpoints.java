/*
 * Part of the backend stand-in (see BackendServer): complaints (city look-up, raise, status),
 * claims (docket look-up, insurers, the multipart claim form), feedback, business enquiries and
 * partner requests. Each form is checked, kept in memory under a new number and answered in the
 * shape its screen reads. GET /records/<kind> lists what was kept (kinds: see KINDS).
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ComplaintClaimFormEndpoints {

    /**
     * Each kind listed here gets an empty list in the constructor and a /records/<kind> route in
     * register. store, count, copy and find on a kind not in this list would throw a
     * NullPointerException from records.get.
     */
    private static final List<String> KINDS = Arrays.asList("complaints", "claims", "feedback", "enquiries", "partners");
    /** The complaint form's queryType codes ("20" serves both Misbehavior and Others there). */
    private static final Map<String, String> COMPLAINT_TYPES = new HashMap<>();
    /**
     * Index 0 is the empty string, so rated() accepts a rating field that was left empty or not
     * sent at all. subList(1, 6) puts only the five named ratings into the error message.
     */
    private static final List<String> RATINGS = Arrays.asList("", "Excellent", "Good", "Satisfactory", "Fair", "Unsatisfactory");
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static {
        // Code and label alternate, and the loop below steps by two. An odd-length array would
        // throw ArrayIndexOutOfBoundsException while the class loads.
        String[] types = {"2", "Late Pickup", "3", "Freight Refund", "4", "Damage", "5", "Short", "7", "Non receipt COD",
                "11", "Document Missing", "20", "Misbehavior / Others", "21", "Claim", "24", "Late Delivery"};
        for (int i = 0; i < types.length; i += 2) {
            COMPLAINT_TYPES.put(types[i], types[i + 1]);
        }
    }

    /**
     * Holds one list per kind, oldest first, shared by every route of the one instance made in
     * register. It is read and written only inside synchronized methods of this instance.
     */
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();

    private ComplaintClaimFormEndpoints() {
        for (String kind : KINDS) {
            records.put(kind, new ArrayList<>());
        }
    }

    /**
     * A single instance serves all routes, so every endpoint and /records/<kind> see the same
     * records. Each lambda in the loop captures its own kind.
     */
    static void register(BackendServer server) {
        ComplaintClaimFormEndpoints e = new ComplaintClaimFormEndpoints();
        server.route("/gwebforms/getCity.php", e::cities);
        server.route("/gwebforms/jsonServiceComplaint.jsp", e::raiseComplaint);
        server.route("/gwebforms/jsonServiceComplaintStatus.jsp", e::complaintStatus);
        server.route("/gwebforms/docketDetails.php", e::docketDetails);
        server.route("/gwebforms/getInsurance.php", e::insurers);
        server.route("/gwebforms/claim.php", e::claim);
        server.route("/gwebforms/jsonFeedback.jsp", e::feedback);
        server.route("/gwebforms/JsonBusinessEnquiry.jsp", e::businessEnquiry);
        server.route("/gwebforms/partnerWithUs.php", e::partner);
        for (String kind : KINDS) {
            server.route("/records/" + kind, request -> e.list(kind));
        }
    }

    /** Cities whose name starts with term, as {label}. */
    private String cities(BackendServer.Request request) {
        // The term is upper-cased, but startsWith stays case-sensitive against the data. An empty
        // or blank term gives [] rather than every city.
        String term = request.param("term").trim().toUpperCase();
        List<Object> found = new ArrayList<>();
        for (String[] row : Data.rows("complaint_cities")) {
            if (!term.isEmpty() && row[0].startsWith(term)) {
                found.add(map("label", row[0]));
            }
        }
        return Json.array(found);
    }

    /**
     * synchronized so that count and store happen as one step. Two complaints raised at once
     * therefore cannot get the same number.
     */
    private synchronized String raiseComplaint(BackendServer.Request request) {
        String city = request.param("cityCustomer").trim();
        // Only the message of the first true condition is returned, in the order written. Java
        // evaluates every argument before the call, so the docket look-up and all the messages are
        // computed even when the name is already empty.
        String error = firstError(
                request.param("customerName").trim().isEmpty(), "Please enter the customer name",
                !isCity(city), "Unknown city: " + city,
                !COMPLAINT_TYPES.containsKey(request.param("queryType")), "Unknown complaint type: " + request.param("queryType"),
                !request.param("emailID").trim().matches(EMAIL), "Please enter a valid e-mail id",
                !request.param("mobile").trim().matches("[0-9]{10}"), "Please enter a 10 digit mobile number",
                request.param("comments").trim().isEmpty(), "Please enter your comments",
                docket(request.param("docketNo").trim()) == null, "Docket " + request.param("docketNo").trim() + " was not found",
                request.param("origin").trim().isEmpty() || request.param("destination").trim().isEmpty(), "Please enter origin and destination");
        // A failed complaint puts errmsg inside a nested object beside a top-level result.
        if (error != null) {
            return Json.object("result", "failed", "Gatiresponse", map("errmsg", error));
        }
        // Numbering starts at 700001, so the third complaint kept is 700003. Records are never
        // removed, so a number is never reused.
        String number = String.valueOf(700001 + count("complaints"));
        // The record keeps every form field. complaintStatus later reads queryType and docketNo
        // from these copied fields.
        store("complaints", request, "complaintNumber", number, "updateDate", today());
        return Json.object("result", "successful", "output", "Complaint registered. Your complaint number is " + number);
    }

    private String complaintStatus(BackendServer.Request request) {
        String number = request.param("complaintno").trim();
        // Loops over a snapshot, so the lock is not held during the scan. Every stored complaint
        // has complaintNumber, so get never returns null here, and numbers are unique, so at most
        // one entry matches.
        for (Map<String, Object> complaint : copy("complaints")) {
            if (complaint.get("complaintNumber").equals(number)) {
                return Json.object("result", "successful", "compDtls", Arrays.asList(map(
                        "complaintNumber", number,
                        "complaintType", COMPLAINT_TYPES.get(complaint.get("queryType")),
                        "docketNumber", complaint.get("docketNo"),
                        "updateDate", complaint.get("updateDate"))));
            }
        }
        return Json.object("result", "failed", "Gatiresponse", map("errmsg", "No complaint found with number " + number));
    }

    /** The booking of docket p1 when it was booked by customer code p2. */
    private String docketDetails(BackendServer.Request request) {
        // Column 2 of the docket row is the customer code, compared ignoring case. An unknown
        // docket and another customer's docket give the same failure.
        String[] docket = docket(request.param("p1").trim());
        if (docket == null || !docket[2].equalsIgnoreCase(request.param("p2").trim())) {
            return Json.object("result", "failed",
                    "errmsg", "Docket " + request.param("p1") + " is not booked under customer code " + request.param("p2"));
        }
        // The indices follow the column order of dockets.tsv. The weight is normalised by
        // BigDecimal: "12.50" gives "12.5", and "100" stays "100" because toPlainString avoids
        // "1E+2". A non-numeric weight throws, and serve turns that into a 500 reply.
        return Json.object("result", "successful",
                "txtnoofpkg", docket[10],
                "txtactwt", new BigDecimal(docket[11]).stripTrailingZeros().toPlainString(),
                "txtbkgdt", docket[6],
                "txtbkgstn", docket[4],
                "txtdlystn", docket[5],
                "txtactdlydt", docket[7],
                "txtdcroval", docket[15]);
    }

    private String insurers(BackendServer.Request request) {
        List<Object> insurers = new ArrayList<>();
        // The first column of each insurers row becomes optionValue and the second becomes
        // optionDisplay.
        for (String[] row : Data.rows("insurers")) {
            insurers.add(map("optionValue", row[0], "optionDisplay", row[1]));
        }
        return Json.array(insurers);
    }

    /** The multipart claim form: its txt... fields and an optional PDF part named "file". */
    private synchronized String claim(BackendServer.Request request) {
        String dkt = request.param("txtdktno").trim();
        String[] docket = docket(dkt);
        // False both for an unknown docket and for another customer's docket. The status check
        // below tests ownDocket first, so docket[9] is never read from a null row.
        boolean ownDocket = docket != null && docket[2].equalsIgnoreCase(request.param("txtcustcode").trim());
        // Allows one claim per docket. find compares against the trimmed stored txtdktno.
        Map<String, Object> earlier = find("claims", "txtdktno", dkt);
        String delivered = request.param("txtnoofpkgdly").trim();
        BackendServer.Part file = request.parts.get("file");
        // The earlier == null guard inside the message is needed because the message is built even
        // when no earlier claim exists. The delivered-packages check calls parseInt only after the
        // digits-only test passes, and compares against the booked count only for an own docket.
        String error = firstError(
                !ownDocket, "Docket " + dkt + " is not booked under customer code " + request.param("txtcustcode"),
                ownDocket && !"Delivered".equals(docket[9]), "Docket " + dkt + " is not delivered yet",
                earlier != null, "A claim is already registered for docket " + dkt + (earlier == null ? "" : " (" + earlier.get("claimNumber") + ")"),
                !Arrays.asList("D", "P", "S").contains(request.param("txtnloss")), "Unknown nature of loss: " + request.param("txtnloss"),
                !delivered.matches("[0-9]+") || ownDocket && Integer.parseInt(delivered) > Integer.parseInt(docket[10]),
                "Packages delivered (" + delivered + ") must be a number not above those booked",
                request.param("txtinvno").trim().isEmpty(), "Please enter the invoice number",
                !request.param("txtemailid").trim().matches(EMAIL), "Please enter a valid e-mail id",
                !request.param("txtmobile").trim().matches("[0-9]{10}"), "Please enter a 10 digit mobile number",
                file != null && !new String(file.content, StandardCharsets.ISO_8859_1).startsWith("%PDF"), "The attached document is not a PDF");
        // Here result and errmsg are both nested inside one object, a different shape from the
        // complaint reply.
        if (error != null) {
            return Json.object("Gatiresponse", map("result", "failed", "errmsg", error));
        }
        // Numbering runs CLM1001, CLM1002, and so on, by count of claims kept.
        String number = "CLM" + (1001 + count("claims"));
        // Only the file's name and byte count are kept; the content itself is not. A claim without
        // a file stores "" and 0.
        store("claims", request, "claimNumber", number, "fileName", file == null ? "" : file.fileName,
                "fileBytes", file == null ? 0 : file.content.length);
        return Json.object("Gatiresponse", map("result", "successful", "claimno", number,
                "output", "Claim " + number + " registered for docket " + dkt));
    }

    /**
     * There is no duplicate check, so the same person can send feedback any number of times.
     */
    private synchronized String feedback(BackendServer.Request request) {
        String error = firstError(
                request.param("nameF").trim().isEmpty(), "Please enter your name",
                request.param("addressF").trim().isEmpty(), "Please enter your address",
                !request.param("phoneF").trim().matches("[0-9]{10}"), "Please enter a 10 digit phone number",
                !request.param("emailF").trim().matches(EMAIL), "Please enter a valid e-mail id",
                !rated(request, "pickup", "delivery", "shipment", "response", "timely"), "Please rate with one of " + RATINGS.subList(1, 6));
        if (error != null) {
            return Json.object("result", "failed", "Gatiresponse", map("errmsg", error));
        }
        // Numbering runs FB1001 upward.
        String number = "FB" + (1001 + count("feedback"));
        store("feedback", request, "number", number);
        return Json.object("result", "Success",
                "output", "Thank you " + request.param("nameF").trim() + ", your feedback " + number + " is recorded");
    }

    private synchronized String businessEnquiry(BackendServer.Request request) {
        String error = firstError(
                request.param("fname").trim().isEmpty() || request.param("lname").trim().isEmpty(), "Please enter your first and last name",
                request.param("cmny").trim().isEmpty(), "Please enter the company name",
                !request.param("pincode").trim().matches("[1-9][0-9]{5}"), "Please enter a valid 6 digit pincode",
                !request.param("emailID").trim().matches(EMAIL), "Please enter a valid e-mail id",
                !request.param("mobile").trim().matches("[0-9]{10}"), "Please enter a 10 digit mobile number");
        if (error != null) {
            return Json.object("result", "failed", "Gatiresponse", map("errmsg", error));
        }
        // Numbering runs BE1001 upward. Enquiries have no duplicate check.
        String number = "BE" + (1001 + count("enquiries"));
        store("enquiries", request, "number", number);
        return Json.object("result", "Sucessful",
                "output", "Thank you " + request.param("fname").trim() + ", your enquiry " + number + " is registered");
    }

    private synchronized String partner(BackendServer.Request request) {
        String mobile = request.param("mobile").trim();
        // The partner check is the only one that rejects a repeat, matching on the trimmed mobile
        // against earlier partner records.
        String error = firstError(
                request.param("name").trim().isEmpty() || request.param("address").trim().isEmpty(), "Please enter name and address",
                request.param("city").trim().isEmpty() || request.param("state").trim().isEmpty(), "Please enter city and state",
                !request.param("pincode").trim().matches("[1-9][0-9]{5}"), "Please enter a valid 6 digit pincode",
                !mobile.matches("[0-9]{10}"), "Please enter a 10 digit mobile number",
                !request.param("emailID").trim().matches(EMAIL), "Please enter a valid e-mail id",
                find("partners", "mobile", mobile) != null, "Mobile " + mobile + " has already asked to partner with us");
        if (error != null) {
            // Partner failures carry errmsg at the top level.
            return Json.object("result", "failed", "errmsg", error);
        }
        // Numbering runs PW1001 upward.
        String number = "PW" + (1001 + count("partners"));
        store("partners", request, "number", number);
        return Json.object("result", "Sucessful",
                "output", "Thank you " + request.param("name").trim() + ", we will call you about request " + number);
    }

    /** The message after the first true condition, from alternating conditions and messages; else null. */
    private static String firstError(Object... checks) {
        // Conditions must sit at even indexes as Boolean and messages at odd ones. A misplaced
        // argument throws ClassCastException, and a trailing condition without a message throws an
        // index exception once that condition is true.
        for (int i = 0; i < checks.length; i += 2) {
            if ((Boolean) checks[i]) {
                return (String) checks[i + 1];
            }
        }
        return null;
    }

    private static boolean rated(BackendServer.Request request, String... fields) {
        for (String field : fields) {
            // Each field is trimmed, so " Good " counts as Good. Matching is case-sensitive, so
            // "good" fails.
            if (!RATINGS.contains(request.param(field).trim())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isCity(String city) {
        for (String[] row : Data.rows("complaint_cities")) {
            // An exact name match that ignores case, unlike the case-sensitive prefix match in
            // cities().
            if (row[0].equalsIgnoreCase(city)) {
                return true;
            }
        }
        return false;
    }

    /** The dockets.tsv row of dktno (columns by position, see its header), or null. */
    private static String[] docket(String dktno) {
        for (String[] row : Data.rows("dockets")) {
            // The docket number must match column 0 exactly, including case. The first matching
            // row wins.
            if (row[0].equals(dktno)) {
                return row;
            }
        }
        return null;
    }

    private static String today() {
        // Gives two-digit day, two-digit month and four-digit year joined by dashes, in the JVM's
        // default time zone.
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Keys must be Strings at even indexes. Insertion order is kept, so JSON fields come
            // out in the order written.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Keeps the request's fields with the extra keys and values. */
    private synchronized void store(String kind, BackendServer.Request request, Object... extra) {
        // The record starts as a copy of the form and query fields. Multipart file parts are not
        // included, since they sit in request.parts. An extra key overwrites a form field of the
        // same name, so a field named number would be replaced by the assigned number.
        Map<String, Object> record = new LinkedHashMap<String, Object>(request.params);
        record.putAll(map(extra));
        records.get(kind).add(record);
    }

    private synchronized int count(String kind) {
        return records.get(kind).size();
    }

    private synchronized List<Map<String, Object>> copy(String kind) {
        // A shallow copy: the list is new, but the record maps are the ones still stored.
        return new ArrayList<>(records.get(kind));
    }

    private synchronized Map<String, Object> find(String kind, String key, String value) {
        for (Map<String, Object> record : records.get(kind)) {
            // A record missing the key turns into the text "null", so it matches only the value
            // "null". Stored values are trimmed before comparing, and value is never null at the
            // callers here.
            if (value.equals(String.valueOf(record.get(key)).trim())) {
                return record;
            }
        }
        return null;
    }

    private String list(String kind) {
        // list itself is not synchronized; copy takes the lock and returns a snapshot for
        // Json.array to render.
        return Json.array(copy(kind));
    }
}
