/*
 * Loads widget summaries from the pref table. The static helpers each build a condition, and
 * queryFiltered joins it to a fixed exclusion of widget id -7 and stores the result. execute then
 * adds WHERE, runs it after PrefTable.selectWithSo through DataCounters, and returns the rows
 * sorted by AppWidget.sortWidgets. The where clause is the only state an instance holds between
 * setWhereClause and execute.
 */
package app.db2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.stats.DataCounters;
import app.widget2.AppWidget;

public class PrefQuery {
    private final Context context;

    public PrefQuery(Context context) {
        this.context = context;

        // Starts empty, so execute without a clause selects every row.
        whereClause="";
    }

    public static List queryFiltered(Context context, String condition)
    {
        PrefQuery query = new PrefQuery(context);

        // Always applied, as "wid NOT IN(-7)".
        String blacklist = String.format(
                "%s NOT IN(%s)",
                "wid",
                -7
        );

        // Example: the condition "name = 'x'" gives "(wid NOT IN(-7)) AND (name = 'x')". A null or
        // empty condition leaves just the exclusion.
        String whereClause = (!TextUtils.isEmpty(condition))
                ? String.format(
                "(%s) AND (%s)",
                blacklist,
                condition
        )
                : blacklist;

        query.setWhereClause(
                whereClause
        );

        return query.execute();
    }

    public static List queryAll(Context context)
    {
        return queryFiltered(
                context,
                null
        );
    }

    /**
     * Passes false, so only the name pattern and the countdown-flag test apply.
     */
    public static List queryActive(Context context)
    {
        return queryFiltered(
                context,
                PrefTable.countdownCondition(false)
        );
    }

    /**
     * Passes true, which also requires the wid to appear in v_pref_stoptime_false and not in
     * v_pref_timeout_true.
     */
    public static List queryTimedOut(Context context)
    {
        return queryFiltered(
                context,
                PrefTable.countdownCondition(true)
        );
    }

    private String whereClause;

    /**
     * Returns this so the call can be chained before execute.
     */
    public PrefQuery setWhereClause(String where_clause) {
        this.whereClause = where_clause;
        return this;
    }

    /**
     * Matches rows whose wid is not positive and whose name is exactly the given text.
     */
    public static List queryByName(Context context, String name) {
        return queryFiltered(
                context,
                PrefTable.nameCondition(name)
        );
    }

    public List execute() {
        String query = (TextUtils.isEmpty(this.whereClause))
                ? ""
                : this.whereClause;
        query = query.trim();
        // A clause that already begins with WHERE is used as it is; any other non-empty clause
        // gets the keyword added.
        if (!TextUtils.isEmpty(query) && !query.matches("^WHERE.+")){
            query = String.format("WHERE %s", query);
        }

        String[] sql = new String[]{
                String.format(
                        "%s %s",
                        PrefTable.selectWithSo(),
                        query
                )
        };
        DataCounters prefInDB = new DataCounters();
        // loadCounters returns a Set, which is copied into a list so it can be sorted in place.
        Set set = prefInDB.loadCounters(context,sql);

        ArrayList prefs = new ArrayList<>(set);

        AppWidget.sortWidgets(prefs);

        return prefs;
    }
}
