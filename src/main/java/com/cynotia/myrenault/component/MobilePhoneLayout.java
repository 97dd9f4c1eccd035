/*
 * Builds a phone-number input from a prefix spinner, a number field, an error label and an icon,
 * and serves it as a BaseHolder whose value is one combined string. Construction reads the icon
 * attributes, inflates the child layout and wires the spinner, but only when XML attributes are
 * given. Prefixes arrive later through loadPrefixesList, which fills the shared versions list the
 * spinner adapter shows. setPhoneNumber and getAllPhoneNumber split and join at one space, so
 * their formats match.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter.SpinnerItem;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for entering mobile phone number with prefixes spinner
 *
 */
public class MobilePhoneLayout extends RelativeLayout implements	AdapterView.OnItemSelectedListener, BaseHolder {
  
  public static final String SPACE_CHARACTER = " ";
  /**
   * Also the code of the placeholder item; after the +1 shift in loadPrefixesList it selects index
   * 0.
   */
  public static final int SPINNER_UNSELECTED = -1;
  
  /**
   * Values of the icon visibility attribute; any other value makes initIcon hide the icon.
   */
  public static final int ICON_VISIBLE = 0;
  public static final int ICON_GONE = 1;

  private RelativeLayout mViewGroup = null;

  private AppCompatSpinner prefixesSpinner;
  private PrefixSpinnerAdapter spinnerAdapter;
  private EditText lastPartOfPhone;

  private TextView textViewErrorInfo;
  private Typeface mFont;
  private ImageView imageView;
  
  private int iconVisibility = ICON_VISIBLE;
  /**
   * End margin in pixels; -1 means the attribute is absent, and initIconMarginEnd then keeps the
   * inflated margin.
   */
  private float iconMarginEnd = -1;
	
	public MobilePhoneLayout(Context context) {
	      super(context);
	        this.init(context, null, 0, 0);
	  }
	
	public MobilePhoneLayout(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  this.init(context, attrs, 0, 0);
	}
	
	public MobilePhoneLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.init(context, attrs, defStyle, 0);
	}

    public MobilePhoneLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr, defStyleRes);
    }
	  
	  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	      // Without attributes nothing is inflated and every child-view field stays null.
	      if (attrs != null) {
	          getAttributes(context, attrs, defStyleAttr, defStyleRes);

	          LayoutInflater inflater = LayoutInflater.from(context);
	          inflater.inflate(R.layout.mobile_phone, this, true);

              mViewGroup = findViewById(R.id.mobile_phone_main_layout);

              prefixesSpinner = findViewById(R.id.mobile_phone_spinner);
              spinnerAdapter = new PrefixSpinnerAdapter(getContext(), null);
              textViewErrorInfo = findViewById(R.id.mobile_phone_error_text);
              prefixesSpinner.setAdapter(spinnerAdapter);
              imageView = findViewById(R.id.mobile_phone_image);
              // A null list returns at once, so the spinner starts empty until prefixes are
              // loaded.
              loadPrefixesList(null, SPINNER_UNSELECTED);
              lastPartOfPhone = findViewById(R.id.mobile_phone_edittext);
              lastPartOfPhone.setTypeface(mFont);
              textViewErrorInfo.setTypeface(mFont);

              prefixesSpinner.setOnItemSelectedListener(this);

              initIcon(context, iconVisibility);
              initIconMarginEnd(context, iconMarginEnd);
          }
	  }

	  /**
	   * Truncates the pixel dimension, e.g. 12.7 becomes 12, and writes it into the icon's
	   * existing layout params, which must be margin params.
	   */
	  private void initIconMarginEnd(Context context, float iconMarginEnd) {
          if (iconMarginEnd == -1) {
              return;
          }

          ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) imageView.getLayoutParams();
          marginLayoutParams.setMarginEnd((int) iconMarginEnd);
    }

	  private void hideProgress(View contentContainer, ProgressBar progressBar) {
          contentContainer.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.GONE);
	  }
	  
	  private void showProgress(View contentContainer, ProgressBar progressBar) {
          contentContainer.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.GONE);
	  }

	 private void initIcon(Context context, int iconVisibility) {

		  
		  switch (iconVisibility) {
		  case ICON_VISIBLE: if(imageView!=null)imageView.setVisibility(View.VISIBLE);
		  	break;
		  case ICON_GONE: if(imageView!=null)imageView.setVisibility(View.GONE);
		  	break;
		  	default:imageView.setVisibility(View.GONE);
		  }
	  }
	  
	  /**
	   * Replaces the items with readPrefixes after a localized placeholder, shifting the selection
	   * by one: -1 selects the placeholder at 0, and 2 selects index 3. A null list keeps the
	   * current items.
	   */
	  public void loadPrefixesList(List<SpinnerItem> readPrefixes, int selectItemPosition) {
		  if(readPrefixes==null)return;
	      versions.clear();
	      versions.addAll(readPrefixes);
	      SpinnerItem mobilePhoneSelect = new SpinnerItem(getContext().getString(R.string.mobile_phone_layout_prefix_select), String.valueOf(SPINNER_UNSELECTED), "");
	      versions.add(0, mobilePhoneSelect);
	    spinnerAdapter.setItems(versions);
	      prefixesSpinner.setSelection((selectItemPosition + 1));
	      spinnerAdapter.notifyDataSetChanged();
	  }
	  
	  public void updatePosition(int position) {
		  prefixesSpinner.setSelection(position);
	  }

	  /**
	   * Null hides the label; any other string, even an empty one, shows it.
	   */
	  public void setComponentError(String localizedError) {
          if (localizedError == null) {
              textViewErrorInfo.setVisibility(View.GONE);
          } else {
              textViewErrorInfo.setVisibility(View.VISIBLE);
              textViewErrorInfo.setText(localizedError);
          }
		  invalidate();
	  }
	  
	  /**
	   * Joins the selected item's name and the typed number with one space, e.g. "+48" and
	   * "600123" give "+48 600123". Without typed text it returns the prefix name alone, or ""
	   * with no selection; with text but no selection the result starts with the space.
	   */
	  public String getAllPhoneNumber() {
	        String lastPart = lastPartOfPhone.getText().toString();
            SpinnerItem prefixItem = (SpinnerItem) prefixesSpinner.getSelectedItem();
            StringBuilder outputText = new StringBuilder();
	        if (!TextUtils.isEmpty(lastPart) && lastPart.length() >= 1) {
	          if (prefixItem != null) {
	            outputText.append(prefixItem.getName());
	          }
	          outputText.append(SPACE_CHARACTER).append(lastPart);
	          return outputText.toString();
	        } else {
              return prefixItem != null ? prefixItem.getName() : "";
			}
	  }
	  
	  /**
	   * Splits at the first space: "+48 600123" selects the first item named "+48", ignoring case,
	   * and fills "600123". Without a space the prefix is empty and the whole string becomes the
	   * number. An unmatched prefix leaves the spinner unchanged. Every path clears the error.
	   */
	  public void setPhoneNumber(String phoneNumber) {
	        if (phoneNumber != null && !phoneNumber.isEmpty()) {
	        try{
	  	  int spaceLocation=phoneNumber.indexOf(SPACE_CHARACTER);
	  	 String prefix=spaceLocation>=0?(String)phoneNumber.subSequence(0, spaceLocation):"";
	  	String personalNumber=phoneNumber.substring(spaceLocation+1, phoneNumber.length());
	  	 // versions holds the items in the order given to the adapter, so index i is also the
	  	 // spinner position.
	  	 for (int i = 0; i < versions.size(); i++) {
	           if(versions.get(i).getName().equalsIgnoreCase(prefix))
	           { 
	      	     prefixesSpinner.setSelection(i);
	      	     break;
	           }
		  	}
	     lastPartOfPhone.setText(personalNumber.trim());
        setComponentError(null);
	        }catch(Exception e){
                setComponentError(null);
	  }
	        }
	        else{
	        	 setComponentError(null);
	        }
	  }

	  public void hideImage() {
	    imageView.setVisibility(View.GONE);
	  }
	  
	  /**
	   * Reads styleable entries by index, 0 as icon visibility and 1 as end margin; the array is
	   * recycled even if a read throws.
	   */
	  private void getAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
	    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MobilePhoneLayout,
                defStyle, defStyleRes);
	    
	    try {
	    	iconVisibility = a.getInt(0, ICON_VISIBLE);
			iconMarginEnd = a.getDimension(1, -1);
	    } finally {
	      a.recycle();
	    }
	  }

	@Override
	  public void onNothingSelected(AdapterView<?> parent) {
	  }

	  @Override
	  public void onItemSelected(AdapterView<?> parent, View view, int position,
              long id) {
		  updatePosition(position);
	  }

    @Override
    public void clearError() {
        setComponentError(null);
    }

    /**
     * Field initializers run before any constructor body reaches init, so this list exists when
     * init uses it.
     */
    private List<SpinnerItem> versions = new ArrayList<>();

    @Override
    public void setError(Object error) {
        // Any non-String error throws ClassCastException.
        setComponentError((String)error);
    }

    @Override
    public void setValue(Object... value) {
        // Only the first argument is used; an empty array throws.
        setPhoneNumber((String)value[0]);
    }

    @Override
        public Object getValue() {
            return getAllPhoneNumber();
    }
}
