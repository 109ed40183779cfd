/*
 * Part of the backend stand-in (see BackendServer): pickup requests, the transit time and rate
 * calculator, and Locate us. Seeded from places, cities, offices, rates and transit_days; the
 * pickup requests it takes are kept in memory and listed at GET /pickups.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PickupRateLocateEndpoints {

    private static final List<String[]> PLACES = Data.rows("places");
    private static final List<String[]> CITIES = Data.rows("cities");
    private static final List<String[]> OFFICES = Data.rows("offices");
    private static final List<String[]> RATES = Data.rows("rates");
    private static final List<String[]> TRANSIT_DAYS = Data.rows("transit_days");

    private PickupRateLocateEndpoints() {
    }

    static void register(BackendServer server) {
        List<Object> pickups = new ArrayList<>();

        server.route("/gwebforms/ajax_city.jsp", request -> labels(CITIES, 0, request.param("term")));
        server.route("/gwebforms/ajax_state.jsp", request -> labels(CITIES, 1, request.param("term")));
        BackendServer.Handler placeLookup = request -> {
            String term = request.param("term").trim().toLowerCase();
            List<Object> found = new ArrayList<>();
            for (String[] place : PLACES) {
                if (!term.isEmpty() && (place[0].toLowerCase().contains(term) || place[1].equalsIgnoreCase(term))) {
                    found.add(new Json.Raw(Json.object("label", place[0], "ouCode", place[1])));
                }
            }
            return Json.array(found);
        };
        for (String dir : new String[] {"/gwebforms/", "/webforms/"}) {
            server.route(dir + "ajax_orgdtls.jsp", placeLookup);
            server.route(dir + "ajax_destdtls.jsp", placeLookup);
        }

        server.route("/gwebforms/SwiftlinejsonPickupRequest.jsp", request -> {
            String city = request.param("city").trim();
            String state = request.param("state").trim();
            String cityState = null;
            for (String[] row : CITIES) {
                cityState = row[0].equalsIgnoreCase(city) ? row[1] : cityState;
            }
            String error = request.param("txtname").isBlank() ? "Please enter the sender's name"
                    : request.param("address").isBlank() ? "Please enter the pickup address"
                    : cityState == null ? "We do not pick up in " + city + " yet"
                    : !cityState.equalsIgnoreCase(state) ? city + " is not in " + state
                    : !request.param("StateCode").trim().matches("[0-9]{6}") ? "Please enter a valid 6-digit pincode"
                    : !request.param("mobile").trim().matches("[0-9]{10}") ? "Please enter a valid 10-digit mobile number"
                    : !request.param("emailID").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Please enter a valid e-mail address"
                    : request.param("service1").isBlank() || request.param("shiptype").isBlank() ? "Please select the product and the shipment type"
                    : weight(request.param("weight")) <= 0 ? "Please enter a valid weight"
                    : place(request.param("Origin")) == null ? "Please select the origin from the list"
                    : place(request.param("destination")) == null ? "Please select the destination from the list"
                    : date(request.param("txtpickupdt"), "dd-MMM-yyyy HH:mm:ss") == null ? "Please select the pickup date" : null;
            if (error != null) {
                return failed(error);
            }
            synchronized (pickups) {
                String requestNo = String.valueOf(5100001 + pickups.size());
                Map<String, String> stored = new LinkedHashMap<>();
                stored.put("RequestNo", requestNo);
                stored.putAll(request.params);
                pickups.add(stored);
                return Json.object("result", "successful", "RequestNo", requestNo);
            }
        });
        server.route("/pickups", request -> {
            synchronized (pickups) {
                return Json.array(pickups);
            }
        });

        server.route("/gwebforms/JsonTimeFinder.jsp", request -> {
            Calendar date = date(request.param("p3"), "dd-MMM-yyyy");
            return date == null ? failed("Please select a valid date") : finder(request, 1, date);
        });
        server.route("/webforms/JsonRateFinder.jsp", request -> {
            double weight = weight(request.param("p3"));
            return weight <= 0 ? failed("Please enter a valid weight") : finder(request, weight, null);
        });

        server.route("/gwebforms/LocateUsResult.jsp", request -> {
            String term = request.param("p1").trim().toLowerCase();
            boolean byPincode = request.param("p2").equals("pincode");
            if (byPincode ? !term.matches("[0-9]{6}") : term.length() < 3) {
                return Json.object("result", "failed", "errmsg",
                        byPincode ? "Please enter a valid 6-digit pincode" : "Please enter at least 3 letters of the location");
            }
            List<Object> found = new ArrayList<>();
            for (String[] office : OFFICES) {
                if (byPincode ? office[4].equals(term)
                        : office[0].toLowerCase().contains(term) || office[1].toLowerCase().contains(term)) {
                    found.add(new Json.Raw(Json.object("location", office[0], "address", office[1], "eMail", office[2],
                            "mobile", office[3], "pincode", office[4])));
                }
            }
            return Json.object("result", "successful", "gatiLocation", found);
        });
    }

    /** The distinct values of the column that contain term, ignoring case, as [{"label": ...}]. */
    private static String labels(List<String[]> rows, int column, String term) {
        List<Object> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (String[] row : rows) {
            if (!term.isBlank() && row[column].toLowerCase().contains(term.trim().toLowerCase()) && !seen.contains(row[column])) {
                seen.add(row[column]);
                found.add(new Json.Raw(Json.object("label", row[column])));
            }
        }
        return Json.array(found);
    }

    private static String[] place(String ouCode) {
        for (String[] place : PLACES) {
            if (place[1].equals(ouCode)) {
                return place;
            }
        }
        return null;
    }

    /**
     * One row a service for the route p1 -> p2: the price of weight from the rate table, the
     * transit days and, given a booking date, the assured delivery date.
     */
    private static String finder(BackendServer.Request request, double weight, Calendar date) {
        String[] from = place(request.param("p1"));
        String[] to = place(request.param("p2"));
        if (from == null || to == null) {
            return failed("Please select the " + (from == null ? "origin" : "destination") + " from the list");
        }
        String zone = from == to ? "LOCAL" : from[2].equals(to[2]) ? "REGIONAL" : "NATIONAL";
        List<Object> rows = new ArrayList<>();
        for (String[] transit : TRANSIT_DAYS) {
            String price = null;
            for (String[] rate : RATES) {
                if (price == null && rate[0].equals(transit[0]) && rate[1].equals(zone) && weight <= Double.parseDouble(rate[2])) {
                    price = rate[3];
                }
            }
            if (transit[1].equals(zone) && price != null) {
                String assured = "";
                if (date != null) {
                    Calendar due = (Calendar) date.clone();
                    due.add(Calendar.DAY_OF_MONTH, Integer.parseInt(transit[2]));
                    assured = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(due.getTime());
                }
                rows.add(new Json.Raw(Json.object("serviceName", transit[0], "price", price, "Tdays", transit[2], "assDt", assured)));
            }
        }
        return rows.isEmpty() ? failed("No service carries " + request.param("p3") + " kg, please call us") : Json.object("result", "successful", "rateDetails", rows);
    }

    private static String failed(String message) {
        return Json.object("result", "failed", "Gatiresponse", new Json.Raw(Json.object("errmsg", message)));
    }

    /** The weight in kg, or -1 when text is not a plain number. */
    private static double weight(String text) {
        return text.trim().matches("[0-9]{1,6}(\\.[0-9]+)?") ? Double.parseDouble(text.trim()) : -1;
    }

    private static Calendar date(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
