package com.calvira.sdk.pop.adapter;

import android.content.Context;

import java.util.List;

/**
 * Single-choice list of job labels that draws the row at tempIndex as selected, as IncomeAdapter does.
 */
public class JobAdapter extends IncomeAdapter{
    public JobAdapter(Context context,List<String> arry_jobs){
        super(context, arry_jobs);
    }
}
