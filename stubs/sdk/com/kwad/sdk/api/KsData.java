// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): reads the data files beside this class.
package com.kwad.sdk.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class KsData {

    private KsData() {
    }

    // Tab-separated rows with at least the given number of columns; '#' lines are comments.
    static List<String[]> rows(String file, int columns) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = KsData.class.getResourceAsStream(file)) {
            if (in == null) {
                return rows;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t");
                if (cols.length >= columns) {
                    rows.add(cols);
                }
            }
        } catch (IOException e) {
            return rows;
        }
        return rows;
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
