/*
 * Part of the backend stand-in (see BackendServer): reads its seed files, tab-separated rows
 * under data/backend (on the class path as /backend/NAME.tsv), '#' lines being comments.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Data {

    private Data() {
    }

    public static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<>();
        InputStream in = Data.class.getResourceAsStream("/backend/" + name + ".tsv");
        if (in == null) {
            throw new IllegalStateException("missing seed file backend/" + name + ".tsv");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }
}
