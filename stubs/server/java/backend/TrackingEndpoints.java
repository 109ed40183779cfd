/*
 * Part of the backend stand-in (see BackendServer): docket tracking by number (one or several,
 * comma-separated) or by reference and receiver, and SMS / e-mail alerts on a docket. Dockets and
 * their transit rows come from data/backend/dockets.tsv and docket_transit.tsv.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrackingEndpoints {

    /** The alert service's text for a docket it can't take; the app maps it to its own prompt. */
    static final String BAD_DOCKET = "Field Left BlankCheck Docket field is blank";

    private TrackingEndpoints() {
    }

    static void register(BackendServer server) {
        // dktno reference customerCode receiverName bookingStation deliveryStation bookedDateTime
        // deliveryDateTime assuredDlyDate docketStatus noOfPkgs actualWeight ReceiversRemarks GARemarks pod ...
        Map<String, String[]> dockets = new LinkedHashMap<>();
        for (String[] row : Data.rows("dockets")) {
            dockets.put(row[0], row);
        }
        List<String[]> transit = Data.rows("docket_transit");
        List<String> alerts = Collections.synchronizedList(new ArrayList<String>());

        BackendServer.Handler track = request -> {
            List<Object> info = new ArrayList<>();
            boolean found = false;
            for (String number : request.param("dktno").split(",")) {
                String[] d = dockets.get(number.trim());
                found |= d != null;
                info.add(new Json.Raw(d == null ? Json.object("result", "failed", "errmsg",
                        number.trim().isEmpty() ? "Please enter the docket number" : "Docket No. " + number.trim() + " not found")
                        : Json.object("result", "successful", "dktno", d[0], "reference", d[1], "receiverName", d[3],
                        "deliveredFrom", d[4], "deliveryStation", d[5], "bookedDateTime", d[6], "deliveryDateTime", d[7],
                        "assuredDlyDate", d[8], "docketStatus", d[9], "noOfPkgs", d[10], "ReceiversRemarks", d[12],
                        "GARemarks", d[13], "pod", d[14], "TRANSIT_DTLS", transitOf(d[0], transit))));
            }
            return Json.object("result", found ? "successful" : "failed", "dktInfo", info);
        };
        server.route("/gwebforms/ParcelCojsonDktTrack3.jsp", track);
        server.route("/webforms/jsonDktTrack3.jsp", track);
        server.route("/webforms/JsonDocketTrack.jsp", track);

        server.route("/webforms/jsonRefnoTrack1.jsp", request -> {
            String reference = request.param("r11").trim();
            String receiver = request.param("r21").trim();
            if (reference.isEmpty() || receiver.isEmpty()) {
                return Json.object("Gatiresponse", new Json.Raw(Json.object("result", "failed",
                        "errmsg", "Reference number and receiver name are required")));
            }
            List<Object> matches = new ArrayList<>();
            for (String[] d : dockets.values()) {
                if (d[1].equalsIgnoreCase(reference) && d[3].equalsIgnoreCase(receiver)) {
                    matches.add(new Json.Raw(Json.object("docketNo", d[0], "bkgOu", d[4], "dlyOu", d[5],
                            "bkgDt", d[6].split(" ")[0], "dktStatus", d[9])));
                }
            }
            return Json.object("Gatiresponse", new Json.Raw(Json.object("result", "successful", "dktInfo", matches)));
        });

        // p1 docket, p2 mobile, p3 "p" (consignor) or "c" (consignee)
        server.route("/webforms/jsonSMSTracking.jsp", request -> {
            String[] d = dockets.get(request.param("p1").trim());
            String mobile = request.param("p2").trim();
            String error = d == null ? BAD_DOCKET : !mobile.matches("[0-9]{10}") ? "Check Mobile Number"
                    : !request.param("p3").matches("[pc]") ? "Check Alert Type" : null;
            String party = request.param("p3").equals("p") ? "consignor" : "consignee";
            String alert = "sms " + request.param("p1").trim() + " " + party + " " + mobile;
            if (error == null && alerts.contains(alert)) {
                error = "SMS alert already registered for docket " + d[0] + " on " + mobile;
            }
            if (error != null) {
                return Json.object("result", "failed", "Gatiresponse", new Json.Raw(Json.object("result", "failed", "errmsg", error)));
            }
            alerts.add(alert);
            server.sendSms(mobile, "Docket " + d[0] + ": " + d[9] + ", " + d[4] + " to " + d[5] + ". Its updates will follow here.");
            return Json.object("result", "successful", "Details",
                    "SMS alerts for docket " + d[0] + " (" + d[9] + ") will be sent to the " + party + " on " + mobile);
        });

        // p1 docket, p2 e-mail, p3 mobile
        server.route("/gwebforms/JsonMailTracking.jsp", request -> {
            String[] d = dockets.get(request.param("p1").trim());
            String email = request.param("p2").trim();
            String error = d == null ? BAD_DOCKET : !request.param("p3").trim().matches("[0-9]{10}") ? "Check Mobile Number"
                    : !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Check Email Id" : null;
            String alert = "mail " + request.param("p1").trim() + " " + email;
            if (error == null && alerts.contains(alert)) {
                error = "E-mail alert already registered for docket " + d[0] + " to " + email;
            }
            if (error != null) {
                return Json.object("Gatiresponse", new Json.Raw(Json.object("result", "failed", "errmsg", error)));
            }
            alerts.add(alert);
            return Json.object("Gatiresponse", new Json.Raw(Json.object("result", "successful", "Details",
                    "E-mail alerts for docket " + d[0] + " (" + d[9] + ") will be sent to " + email)));
        });
    }

    private static List<Object> transitOf(String dktno, List<String[]> transit) {
        List<Object> rows = new ArrayList<>();
        for (String[] t : transit) {
            if (t[0].equals(dktno)) {
                rows.add(new Json.Raw(Json.object("intransitDate", t[1], "intransitTime", t[2],
                        "intransitLocation", t[3], "intransitStatus", t[4])));
            }
        }
        return rows;
    }
}
