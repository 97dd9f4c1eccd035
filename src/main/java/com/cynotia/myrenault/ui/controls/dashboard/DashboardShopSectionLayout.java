package com.cynotia.myrenault.ui.controls.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.ui.adapters.AccessoryAdapter;

import java.util.List;

/**
 * Dashboard shop section: a horizontal strip of accessories. Tapping one reports it to the
 * listener passed with the list.
 */
public class DashboardShopSectionLayout extends RecyclerView {

  private AccessoryAdapter adapter = null;

  public DashboardShopSectionLayout(Context context) {
    super(context);
    init(context);
  }

  public DashboardShopSectionLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DashboardShopSectionLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    setHasFixedSize(true);
    adapter = new AccessoryAdapter(context);
    setAdapter(adapter);
  }

  public void setModel(List<Accessory> accessories, AccessoryAdapter.OnItemClickListener<Accessory> listener) {
    adapter.setOnItemClickListener(listener);
    adapter.setViewModel(accessories);
  }
}
