// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): reads the data files beside this class.
package com.kwad.sdk.api;

import java.util.List;

import standin.DataFiles;

final class KsData {

    private KsData() {
    }

    // Tab-separated rows with at least the given number of columns; '#' lines are comments.
    static List<String[]> rows(String file, int columns) {
        return DataFiles.rows(KsData.class, file, columns);
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
