package air.ltm.Ireadarabic.entities.firebaseModels;

import java.util.ArrayList;
import java.util.List;

/**
 * A dotted version name such as "9.12" or "9.12.1". Two versions are equal when their numbers
 * are, missing trailing parts counting as 0 ("9.12" equals "9.12.0"); a part that is not a number
 * compares as text.
 */
public final class AppVersion implements Comparable<AppVersion> {
    private final List<String> parts = new ArrayList<>();

    public AppVersion(String version) {
        if (version != null) {
            for (String part : version.trim().split("\\.")) {
                parts.add(part.trim());
            }
        }
        // Trailing zeros do not change the version.
        while (!parts.isEmpty() && isZero(parts.get(parts.size() - 1))) {
            parts.remove(parts.size() - 1);
        }
    }

    private static boolean isZero(String part) {
        return part.isEmpty() || part.matches("0+");
    }

    private static String normalize(String part) {
        return part.matches("\\d+") ? String.valueOf(Long.parseLong(part)) : part;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppVersion)) {
            return false;
        }
        List<String> otherParts = ((AppVersion) other).parts;
        if (parts.size() != otherParts.size()) {
            return false;
        }
        for (int i = 0; i < parts.size(); i++) {
            if (!normalize(parts.get(i)).equals(normalize(otherParts.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /** Orders versions part by part, numbers by value; a missing part counts as 0. */
    @Override
    public int compareTo(AppVersion other) {
        int size = Math.max(parts.size(), other.parts.size());
        for (int i = 0; i < size; i++) {
            String mine = i < parts.size() ? normalize(parts.get(i)) : "0";
            String theirs = i < other.parts.size() ? normalize(other.parts.get(i)) : "0";
            int result = mine.matches("\\d+") && theirs.matches("\\d+")
                    ? Long.compare(Long.parseLong(mine), Long.parseLong(theirs))
                    : mine.compareTo(theirs);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (String part : parts) {
            hash = 31 * hash + normalize(part).hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        return String.join(".", parts);
    }
}
