/*
 * Maps a screen key to one bundled raw resource at construction, then reads and parses that file
 * anew on every load call. The typed loaders parse the whole file as a JSON array with Gson; the
 * text loaders split it into trimmed, non-empty lines. The key is not checked against the loader
 * that is called, so callers must pair each key with the method that matches that file's shape.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavia.R;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Surgery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled data files in res/raw, chosen by the key the screens use (the names in
 * AppConstants). Lists of objects are JSON arrays; lists of names are one name per line.
 */
public class RawResourceLoader {
    private final Context context;
    private final int rawId;

    public RawResourceLoader(Context context, String key) {
        this.context = context;
        // The key is resolved eagerly, so an unknown key throws ParamsException from the
        // constructor, and a null key throws NullPointerException from the string switch.
        this.rawId = rawIdFor(key);
    }

    private static int rawIdFor(String key) {
        switch (key) {
            case AppConstants.CONDITION_LIST:
                return R.raw.condition;
            case AppConstants.CONDITIONS_NORMAL:
                return R.raw.normal_condition;
            case AppConstants.INSPECTION_LIST:
                return R.raw.inspection;
            case AppConstants.INSPECTIONS_NORMAL:
                return R.raw.normal_inspection;
            case AppConstants.CONDITIONS_HOT:
                return R.raw.conditions_hot;
            case AppConstants.INSPECTIONS_HOT:
                return R.raw.inspections_hot;
            case AppConstants.SURGERIES_HOT:
                return R.raw.surgeries_hot;
            case AppConstants.RANKING_COMPREHENSIVE:
                return R.raw.comprehensive_ranking;
            case AppConstants.RANKING_DEPARTMENT:
                return R.raw.department_ranking;
            case AppConstants.FIND_DRUG_CASE:
                return R.raw.find_drugs;
            case AppConstants.SURGERY_LIST:
                return R.raw.surgery;
            default:
                throw new ParamsException("unknown raw resource key: " + key);
        }
    }

    /** Conditions {name, namePinyin (index letter), referenceId, referenceType}, grouped by letter. */
    public List<Condition> loadConditionsDelimited() {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build Condition objects instead of maps.
        return readJson(new TypeToken<List<Condition>>() {}.getType());
    }

    /** Common conditions {namePinyin (group), name}. */
    public List<Condition> loadConditionsPinyinFirst() {
        // Same parse as loadConditionsDelimited; which file it reads depends only on the key the
        // loader was built with.
        return loadConditionsDelimited();
    }

    /** Inspections {id, name, namePinyin (index letter or group)}. */
    public List<Inspection> loadInspectionList() {
        return readJson(new TypeToken<List<Inspection>>() {}.getType());
    }

    public List<Inspection> loadNormalInspectionList() {
        return loadInspectionList();
    }

    /** The groups (namePinyin) of the common conditions, in file order, each once. */
    public List<String> getCategories() {
        List<String> categories = new ArrayList<String>();
        // Groups keep the order in which they first appear: groups A, B, A in the file give [A,
        // B].
        for (Condition condition : loadConditionsPinyinFirst()) {
            if (!categories.contains(condition.getNamePinyin())) {
                categories.add(condition.getNamePinyin());
            }
        }
        return categories;
    }

    /** The groups (namePinyin) of the common inspections, in file order, each once. */
    public List<String> loadNormalInspectionLetters() {
        List<String> letters = new ArrayList<String>();
        // Same de-duplication as getCategories, applied to the inspections.
        for (Inspection inspection : loadNormalInspectionList()) {
            if (!letters.contains(inspection.getNamePinyin())) {
                letters.add(inspection.getNamePinyin());
            }
        }
        return letters;
    }

    /** Surgeries {id, name, namePinyin} (the older lists' "surgery list"). */
    public List<Surgery> load() {
        return readJson(new TypeToken<List<Surgery>>() {}.getType());
    }

    public List<Hospital.DepartmentRanking> loadDepartmentRankings() {
        return readJson(new TypeToken<List<Hospital.DepartmentRanking>>() {}.getType());
    }

    public List<Drug.FindDrug> loadFindDrugs() {
        return readJson(new TypeToken<List<Drug.FindDrug>>() {}.getType());
    }

    /** The non-empty lines of the file. */
    public List<String> loadTextLines() {
        List<String> lines = new ArrayList<String>();
        // readText ends every line with a newline, so splitting on it yields the file's lines.
        // Blank or whitespace-only lines are dropped and the rest are trimmed.
        for (String line : readText().split("\n")) {
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    public List<String> loadLines() {
        return loadTextLines();
    }

    private <T> T readJson(Type type) {
        // A new Gson is used per call, and the result takes whatever type the caller's TypeToken
        // named, without a runtime check.
        return new Gson().fromJson(readText(), type);
    }

    private String readText() {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(rawId), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops each line terminator, including a carriage return, so the text is
                // rebuilt with plain newlines.
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // A read error surfaces as an unchecked RuntimeException wrapping the IOException, so
            // the load methods declare no checked exceptions.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
