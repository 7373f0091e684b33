package com.calvira.sdk.pop.adapter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Single-choice list of sex labels that draws the row at tempIndex as selected, as YearAdapter does.
 * Without a list it shows its own labels.
 */
public class AllSexAdapter extends YearAdapter{
    public AllSexAdapter(Context context,List<String> arry_sexs){
        super(context, arry_sexs == null ? Arrays.asList("男","女") : arry_sexs);
    }
}
