package com.calvira.sdk.pop.adapter;

import android.content.Context;

import java.util.List;

/**
 * Single-choice list of day labels that draws the row at tempIndex as selected, as YearAdapter does.
 */
public class DayAdapter extends YearAdapter{
    public DayAdapter(Context context,List<String> arry_days){
        super(context, arry_days);
    }
}
