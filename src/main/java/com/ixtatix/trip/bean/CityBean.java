/*
 * Holds a city code and its list of OptScoptBean scopes, each carrying an id, a name and AreaBean
 * areas.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class CityBean {

    public String cityCode;
    public List<OptScoptBean> optScopes;

    public static class OptScoptBean {

        public String optScopeId;
        public String optScopeName;
        public List<AreaBean> optScopeAreas;
    }
}
