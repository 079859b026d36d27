/*
 * Lets the user pick one primary feature of a device, a value for it and a delay, then hands the
 * result to the live LinkageEditOrCreateActivity. The Device arrives as a serializable intent
 * extra built by newIntent. The spinner lists the primary feature names, and its position is used
 * directly as the feature index for the picker range, the value and the status text. Each value
 * change is written into the device's feature. The confirm click writes the chosen value back,
 * calls statusResultListener through the other activity's static reference and finishes.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;

import java.util.ArrayList;
import java.util.List;

public class LinkageSetStatusActivity extends AppCompatActivity {

  private static final String TAG_DEVICE = "tag_device";
  @BindView(R.id.linkage_set_sure)
  TextView mLinkageSetSure;
  @BindView(R.id.linkage_set_toolbar)
  Toolbar mLinkageSetToolbar;
  @BindView(R.id.linkage_set_spinner)
  Spinner mLinkageSetSpinner;
  @BindView(R.id.linkage_set_number)
  NumberPicker mLinkageSetNumber;
  @BindView(R.id.linkage_set_status_tv)
  TextView mLinkageSetStatusTv;
  @BindView(R.id.linkage_set_delay_time)
  NumberPicker mLinkageSetDelayTime;
  private List<String> modeStringList;
  private int featureIndex = 0;
  /**
   * Value of the selected feature as last loaded or picked; it is applied to the feature again on
   * confirm.
   */
  private int featrueValue;
  private int delayTime = 0;
  private Device mDevice;
  public static LinkageSetStatusActivity sLinkageSetStatusActivity;

  public static Intent newIntent(Context context, Device device) {
    Intent i = new Intent(context, LinkageSetStatusActivity.class);
    i.putExtra(TAG_DEVICE, device);
    return i;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_linkage_set_status);
    ButterKnife.bind(this);
    // Static reference to the live instance; it is set on every creation and cleared on destroy.
    sLinkageSetStatusActivity = this;
    setSupportActionBar(mLinkageSetToolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    mLinkageSetToolbar.setNavigationIcon(R.drawable.condition_back);
    actionBar.setDisplayShowTitleEnabled(false);
    mLinkageSetToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Must run before the loop below, which reads mDevice.
    getIntentExtraData();
    modeStringList = new ArrayList<>();

    for (Feature feature : mDevice.getFeatures()) {
      if (feature.PRIMARY) {
        modeStringList.add(feature.getName());
        // Each primary name is appended, then the slot at the feature's INDEX is overwritten with
        // the same name, so set requires INDEX to be below the list size at that point.
        modeStringList.set(feature.INDEX, feature.getName());
      }
    }
    ArrayAdapter<String> stringArrayAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
            modeStringList);
    mLinkageSetSpinner.setAdapter(stringArrayAdapter);
    mLinkageSetSpinner.setSelection(0, true);

    // Delay picker range is 0 to 180; delayTime keeps its starting 0 until the user moves this
    // picker.
    mLinkageSetDelayTime.setMaxValue(180);
    mLinkageSetDelayTime.setMinValue(0);
    // Feature 0 is loaded first to match the spinner's initial selection of position 0.
    mLinkageSetStatusTv.setText(mDevice.getFeature(0).getText());
    featrueValue = mDevice.getFeature(0).getValue();

    // The range has to be set before the value, otherwise the value gets clamped
    mLinkageSetNumber.setMaxValue(mDevice.getFeature(0).MAXIMUM);
    mLinkageSetNumber.setMinValue(mDevice.getFeature(0).MINIMUM);
    mLinkageSetNumber.setValue(mDevice.getFeature(0).getValue());
    mLinkageSetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mLinkageSetNumber.setMaxValue(mDevice.getFeature(position).MAXIMUM);
        mLinkageSetNumber.setMinValue(mDevice.getFeature(position).MINIMUM);
        mLinkageSetNumber.setValue(mDevice.getFeature(position).getValue());

        // Switching features reloads the picker range and featrueValue from the newly selected
        // feature, so later value changes go to that feature.
        featureIndex = position;
        featrueValue = mDevice.getFeature(position).getValue();
        mLinkageSetStatusTv.setText(mDevice.getFeature(position).getText());
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
        // featureIndex falls back to 0, but the picker keeps the range of the last selected
        // feature.
        featureIndex = 0;
      }
    });

    mLinkageSetNumber.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        featrueValue = newVal;
        // The value is stored on the feature before getText is read, so the label is read only
        // after the feature holds newVal.
        mDevice.getFeature(featureIndex).setValue(newVal);
        mLinkageSetStatusTv.setText(mDevice.getFeature(featureIndex).getText());
        Log.d("shiZi", "text=" + mDevice.getFeature(featureIndex).getText());
      }
    });

    mLinkageSetDelayTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        delayTime = newVal;
      }
    });
  }

  private void getIntentExtraData() {
    mDevice =
        (Device) getIntent().getSerializableExtra(TAG_DEVICE);
  }

  @Override protected void onDestroy() {
    // The check stops a destroy of this instance from clearing the field when a newer instance has
    // already set it.
    if (sLinkageSetStatusActivity == this) {
      sLinkageSetStatusActivity = null;
    }
    super.onDestroy();
  }

  @OnClick(R.id.linkage_set_sure) public void onViewClicked() {
    mDevice.getFeature(featureIndex).setValue(featrueValue);
    // Requires LinkageEditOrCreateActivity.sLinkageEditOrCreateActivity to be set; delayTime is
    // the raw picker value, from 0 to 180.
    LinkageEditOrCreateActivity.sLinkageEditOrCreateActivity.statusResultListener(mDevice,
        mDevice.getFeature(featureIndex), delayTime);

    finish();
  }
}
