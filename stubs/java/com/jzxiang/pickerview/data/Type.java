// Stand-in for jzxiang pickerview's Type (com.jzxiang.pickerview.data): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS
}
