/*
 * Shows a full-screen popup listing fixed income brackets and reports the choice to a
 * caller-supplied SelectListener. The constructor inflates a layout by name through
 * ReflectResource, looks up the list and two buttons, fills the list from a fixed array and wires
 * the clicks. Tapping a row stores its position in typeIndex and tells IncomeAdapter to highlight
 * it. The confirm button passes that position and the cancel button passes -1, and both dismiss
 * the popup. The listener also gets the whole list, so the caller can turn the index back into
 * text.
 */
package com.calvira.sdk.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.pop.adapter.IncomeAdapter;
import com.calvira.sdk.resource.ReflectResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IncomePop extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Context mContext;
    private ListView listView;
    private TextView btn_myinfo_cancel,btn_myinfo_sure;

    /**
     * The last tapped row. It starts at 0, so confirming without a tap reports the first bracket,
     * which matches IncomeAdapter's initial highlight of row 0.
     */
    private int typeIndex = 0;
    private IncomeAdapter adapter;
    private String[] incomeStr = {"无收入","2000以下","2000~3000","3000~5000","5000~8000","8000~10000","10000~20000","20000~30000","30000~50000","50000~100000","100000以上"};
    /**
     * Filled from incomeStr and handed to both the adapter and the listener, so the index the
     * listener gets is a position in this same list.
     */
    private ArrayList<String> arry_incomes = new ArrayList<>();


    private SelectListener selectListener;

    public IncomePop(Context context, SelectListener selectListener){
        super(context);
        this.mContext = context;
        this.selectListener = selectListener;
        rootView = ReflectResource.getInstance(context).getLayoutView("edit_change_pop_simple_layout");
        this.setContentView(rootView);
        // With focus and outside touches off and a match-parent size, the popup covers the screen
        // and is closed through its two buttons rather than by touching outside it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // initView must run first, because initListener uses the button fields that initView
        // assigns.
        initView();
        initListener();
    }

    private void initView(){
        listView = (ListView) ReflectResource.getInstance(mContext).getWidgetView(rootView,"listView");
        btn_myinfo_cancel = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView,"btn_myinfo_cancel");
        btn_myinfo_sure = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView,"btn_myinfo_sure");

        arry_incomes.addAll(Arrays.asList(incomeStr));
        adapter = new IncomeAdapter(mContext,arry_incomes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion,long id) {
                // The adapter redraws so the highlight moves at once, and typeIndex keeps the same
                // position for onClick to report.
                adapter.setTempIndex(postion);
                typeIndex = postion;
            }

        });
    }


    private void initListener(){
        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so the two buttons need different ids in the layout,
        // and a click from any other view does nothing.
        int id = v.getId();
        if (id == btn_myinfo_cancel.getId()){
            // -1 marks a cancel; the listener runs before the popup is dismissed.
            selectListener.onSelected(-1,arry_incomes);
            this.dismiss();
        } else if (id == btn_myinfo_sure.getId()){
            selectListener.onSelected(typeIndex,arry_incomes);
            this.dismiss();
        }
    }

    /**
     * index is -1 on cancel, otherwise a row position from 0 to 10 for the eleven brackets.
     */
    public interface SelectListener {
        void onSelected(int index,List<String> arrays);
    }


    /**
     * Placed at offset 0,0 with no gravity; parent only supplies the window to attach to.
     */
    public void show(View parent){
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }



}
