/*
 * Part of the backend stand-in (see BackendServer): the home screen's services — the banners of
 * its five sliders (banners.tsv), the testimonials (testimonials.tsv, served as the site's
 * WordPress REST API does) and the e-mail newsletter subscription.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        List<String[]> banners = Data.rows("banners");
        List<String[]> testimonials = Data.rows("testimonials");
        Set<String> subscribers = ConcurrentHashMap.newKeySet();

        // The sliders row_a..row_e list, in order, the indexes of the banners that show in them.
        server.route("/gwebforms/mobile_banners.php", request -> {
            List<Object> list = new ArrayList<>();
            Map<String, Object> sequence = new LinkedHashMap<>();
            for (String row : new String[] {"row_a", "row_b", "row_c", "row_d", "row_e"}) {
                List<String> indexes = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    if (Arrays.asList(banners.get(i)[3].split(",")).contains(row)) {
                        indexes.add(String.valueOf(i));
                    }
                }
                sequence.put(row, indexes);
            }
            for (String[] banner : banners) {
                list.add(new Json.Raw(Json.object("image_url", banner[0], "link", banner[1],
                        "link_to", Collections.singletonList(banner[2]),
                        "row_sequence", Arrays.asList(banner[3].split(",")))));
            }
            return Json.object("banners", list, "sequence", sequence);
        });

        // Newest first, the content rendered as a paragraph, as WordPress does.
        server.route("/wp-json/wp/v2/testmonials", request -> {
            List<String[]> sorted = new ArrayList<>(testimonials);
            sorted.sort((a, b) -> b[0].compareTo(a[0]));
            List<Object> posts = new ArrayList<>();
            for (String[] t : sorted) {
                posts.add(new Json.Raw(Json.object("id", testimonials.indexOf(t) + 1, "date", t[0] + "T10:00:00",
                        "title", new Json.Raw(Json.object("rendered", t[1])),
                        "content", new Json.Raw(Json.object("rendered", "<p>" + t[3] + "</p>\n")),
                        "organization", t[2])));
            }
            return Json.array(posts);
        });

        // email; an address subscribes once
        server.route("/gwebforms/emailSubscription.php", request -> {
            String email = request.param("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.object("result", "failed", "errmsg", "Please enter a valid email id");
            }
            if (!subscribers.add(email)) {
                return Json.object("result", "failed", "errmsg", "This email id is already subscribed");
            }
            return Json.object("result", "successful", "output", "Thank you for subscribing to our newsletter");
        });
    }
}
