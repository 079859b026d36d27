// Stand-in for LitePal 2.x's org.litepal.FluentQuery: the query returned by LitePal.where().
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, mConditions);
    }
}
