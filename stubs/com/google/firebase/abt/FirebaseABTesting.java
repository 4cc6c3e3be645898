// Stand-in for Firebase A/B Testing (com.google.firebase.abt.FirebaseABTesting), which no registry
// here serves. An analytics stand-in: it keeps the experiments it is given in memory; nothing is
// reported anywhere.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    /** Replaces the experiments kept with these, each a map of its fields. */
    public synchronized void replaceAllExperiments(List<Map<String, String>> replacements) throws AbtException {
        if (replacements == null) throw new AbtException("The replacement experiment list is null.");
        experiments.clear();
        for (Map<String, String> experiment : replacements) experiments.add(new HashMap<>(experiment));
    }
}
