/*
 * Shows a checkbox list of filter choices for one category and hands the ticked choices back to
 * the caller as the activity result. onCreate reads the intent and picks one of three sources: a
 * filter group loaded by FetchFiltersTask, a product option loaded by FetchOptionsTask, or a brand
 * list passed directly in the "brands" extra. initVerticalList and initFiltersVerticalList rebuild
 * the rows from scratch and keep each checkbox in step with the shared selection lists:
 * toFilterIdsList for options and brands, and toFilterBeanIdsList2 for filters. Select All and
 * Clear All change those lists and then rebuild the rows. Done returns both lists, while Cancel
 * returns no selection.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.carts.beans.BrandsBean;
import com.open.carts.beans.FilterBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryOptionsListActivity extends Activity
{
	LanguageBean				categoryLanguageBean;
	LinearLayout					verticalListLikeLayout;
	Button							done,
										cancel;
	TextView						selectAllText,
										clearAllText,
										filterNameText;
	
	String							categoryId;
	String							optionId;
	String							optionName;
	
	LinearLayout					seperatorLayout;
	/**
	 * Filter-group mode keys, read from the "categoryId" and "filter_group_id" extras. They are
	 * separate from categoryId above, which comes from "category_id" and drives options mode.
	 */
	String							catId;
	String							filterGroupId;
	
	/**
	 * Selected options or brands. It starts as the caller's "options" extra and Done sends it back
	 * whole, so selections the caller passed in for other options stay in it.
	 */
	List<OptionBean>			toFilterIdsList			= new ArrayList<OptionBean>();
	/**
	 * Rows of options mode, filled by FetchOptionsTask; Select All and Clear All act only on these
	 * beans.
	 */
	List<OptionBean>			optionsBeansList			= new ArrayList<OptionBean>();
	
	/**
	 * The incoming "filter_bean" extra; it is read only to find the header name of the current
	 * group.
	 */
	List<FilterBean>			toFilterBeanIdsList		= new ArrayList<FilterBean>();
	/**
	 * Filters ticked on this screen. It starts empty, only taps and Select All fill it, and Done
	 * returns it as "filter_bean".
	 */
	List<FilterBean>			toFilterBeanIdsList2		= new ArrayList<FilterBean>();
	
	List<BrandsBean>			brandsBeansList			= new ArrayList<BrandsBean>();
	
	/**
	 * Rows of filter-group mode. The list stays empty until FetchFiltersTask finishes, and Select
	 * All and Clear All use its size to recognise that mode.
	 */
	List<FilterBean>	filterBeanList			= new ArrayList<FilterBean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		// The 7-inch and 10-inch tablet values of the screen_type resource get landscape; any
		// other value gets portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet")){
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}
		else if(screenType.equals("10-inch-tablet")){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}
		else{
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );	
		}
		getWindow().setLayout( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		setContentView( R.layout.options_list_layout );

		
		categoryId = getIntent().getStringExtra( "category_id" );
		optionName = getIntent().getStringExtra( "option_name" );
		optionId = getIntent().getStringExtra( "option_id" );
		toFilterIdsList = ( List<OptionBean> ) getIntent().getSerializableExtra( "options" );
		categoryLanguageBean = ( LanguageBean ) getIntent().getSerializableExtra( "language_bean" );
		
		toFilterBeanIdsList = ( List<FilterBean> ) getIntent().getSerializableExtra( "filter_bean" );
		
		catId = getIntent().getStringExtra( "categoryId" );
		filterGroupId = getIntent().getStringExtra( "filter_group_id" );
		
		// Null extras become empty lists, so the later contains, add and remove calls need no null
		// checks.
		if ( toFilterIdsList == null )
		{
			toFilterIdsList = new ArrayList<OptionBean>();
		}
		
		if ( toFilterBeanIdsList == null )
		{
			toFilterBeanIdsList = new ArrayList<FilterBean>();
		}
		
		// A fresh bean lets the label checks below call its getters without a null check.
		if ( categoryLanguageBean == null )
		{
			categoryLanguageBean = new LanguageBean();
		}
		
		verticalListLikeLayout = ( LinearLayout ) findViewById( R.id.options_list_like_layout );
		done = ( Button ) findViewById( R.id.options_done );
		cancel = ( Button ) findViewById( R.id.options_cancel );
		filterNameText = ( TextView ) findViewById( R.id.options_filter_name );
		clearAllText = ( TextView ) findViewById( R.id.options_clear_all );
		selectAllText = ( TextView ) findViewById( R.id.options_select_all );
		seperatorLayout=( LinearLayout ) findViewById( R.id.seperatorLayout );
		
		seperatorLayout.setBackgroundColor(Color.parseColor( OpenCartPreferenceUtils.getButtonColor(this)));
		
		if ( !OpenCartUtils.isEmptyString( categoryLanguageBean.getDone() ) )
		{
			done.setText( categoryLanguageBean.getDone() );
		}
		
		if ( !OpenCartUtils.isEmptyString( categoryLanguageBean.getCancel() ) )
		{
			cancel.setText( categoryLanguageBean.getCancel() );
		}
		
		if ( !OpenCartUtils.isEmptyString( categoryLanguageBean.getClearAll() ) )
		{
			clearAllText.setText( categoryLanguageBean.getClearAll() );
		}
		
		// The header reads "<filter-by label> - <name>", using the literal "Filter by" when the
		// label is empty. Without optionName, the name is "Attributes" when the boolean
		// "attributes" extra is true, and "Brands" otherwise. For example, label "Filtrar" with
		// optionName "Color" gives "Filtrar - Color".
		if ( !OpenCartUtils.isEmptyString( categoryLanguageBean.getFilterBy() ) )
		{
			if ( !OpenCartUtils.isEmptyString( optionName ) )
			{
				filterNameText.setText( categoryLanguageBean.getFilterBy() + " - " + optionName );
			}
			else
			{
				if ( getIntent().getBooleanExtra( "attributes", false ) )
				{
					filterNameText.setText( categoryLanguageBean.getFilterBy() + " - "	+"Attributes");
				}
				else
				{
					filterNameText.setText( categoryLanguageBean.getFilterBy() + " - "	+"Brands");
				}
			}
		}
		else
		{
			if ( !OpenCartUtils.isEmptyString( optionName ) )
			{
				filterNameText.setText( "Filter by" + " - "+optionName );
			}
			else
			{
				if ( getIntent().getBooleanExtra( "attributes", false ) )
				{
					filterNameText.setText("Filter by" + " - "+"Attributes" );
				}
				else
				{
					filterNameText.setText("Filter by" + " - "+"Brands" );
				}
			}
		}
		
		done.setOnClickListener( new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Both lists are sent whichever mode ran. The filter list sent back is
				// toFilterBeanIdsList2, not the incoming filter_bean list.
				Intent data = new Intent();
				data.putExtra( "options", ( ArrayList<OptionBean> ) toFilterIdsList );
				data.putExtra( "filter_bean", ( ArrayList<FilterBean> ) toFilterBeanIdsList2 );
				CategoryOptionsListActivity.this.setResult( Activity.RESULT_OK, data );
				finish();
			}
		} );
		
		cancel.setOnClickListener( new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The cancel result carries no selection extras.
				Intent data = new Intent();
				CategoryOptionsListActivity.this.setResult( Activity.RESULT_CANCELED, data );
				finish();
			}
		} );
		
		clearAllText.setOnClickListener( new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Clear All works on the same mode split as onCreate. Filter-group mode, recognised by
				// a non-empty filterBeanList, goes to the else branch even when option extras are
				// present too.
				if ( filterBeanList.size() == 0 && !OpenCartUtils.isEmptyString( categoryId ) && !OpenCartUtils.isEmptyString( optionId ) )
				{
					// Only beans shown on this screen are removed, so ticks for other options stay
					// in toFilterIdsList. Matching goes through the bean's equals, so a fetched
					// bean with id "12" removes a stored copy with id "12".
					for ( int i = 0; i < optionsBeansList.size(); i++ )
					{
						if ( toFilterIdsList.contains( optionsBeansList.get( i ) ) )
						{
							toFilterIdsList.remove( optionsBeansList.get( i ) );
						}
					}
					// Rebuilding redraws every checkbox from the updated list.
					initVerticalList( optionsBeansList );
				}
				else
				{
					if ( filterBeanList.size() > 0 )
					{
						for ( int i = 0; i < filterBeanList.size(); i++ )
						{
							if ( toFilterBeanIdsList2.contains( filterBeanList.get( i ) ) )
							{
								toFilterBeanIdsList2.remove( filterBeanList.get( i ) );
							}
						}
						initFiltersVerticalList( filterBeanList );
					}
					else
					{
						for ( int i = 0; i < brandsBeansList.size(); i++ )
						{
							if ( toFilterIdsList.contains( brandsBeansList.get( i ) ) )
							{
								toFilterIdsList.remove( brandsBeansList.get( i ) );
							}
						}
						initVerticalList( brandsBeansList );
					}
					
				}
			}
		} );
		
		selectAllText.setOnClickListener( new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Same branch split as Clear All, but adding instead of removing; the contains
				// check adds each missing bean only once.
				if ( filterBeanList.size() == 0 && !OpenCartUtils.isEmptyString( categoryId ) && !OpenCartUtils.isEmptyString( optionId ) )
				{
					for ( int i = 0; i < optionsBeansList.size(); i++ )
					{
						if ( !toFilterIdsList.contains( optionsBeansList.get( i ) ) )
						{
							toFilterIdsList.add( optionsBeansList.get( i ) );
						}
					}
					initVerticalList( optionsBeansList );
				}
				else
				{
					if ( filterBeanList.size() > 0 )
					{
						for ( int i = 0; i < filterBeanList.size(); i++ )
						{
							if ( !toFilterBeanIdsList2.contains( filterBeanList.get( i ) ) )
							{
								toFilterBeanIdsList2.add( filterBeanList.get( i ) );
							}
						}
						initFiltersVerticalList( filterBeanList );
					}
					else
					{
						for ( int i = 0; i < brandsBeansList.size(); i++ )
						{
							if ( !toFilterIdsList.contains( brandsBeansList.get( i ) ) )
							{
								toFilterIdsList.add( brandsBeansList.get( i ) );
							}
						}
						initVerticalList( brandsBeansList );
					}
				}
			}
		} );
		
		// Filter-group keys take priority when both key pairs are present. With neither pair set,
		// the brands come straight from the intent and need no fetch.
		if ( !OpenCartUtils.isEmptyString( catId ) && !OpenCartUtils.isEmptyString( filterGroupId ) )
		{
			FetchFiltersTask fetchFiltersTask = new FetchFiltersTask( catId, filterGroupId );
			fetchFiltersTask.execute();
		}
		else if ( !OpenCartUtils.isEmptyString( categoryId ) && !OpenCartUtils.isEmptyString( optionId ) )
		{
			FetchOptionsTask fetchOptionsTask = new FetchOptionsTask( categoryId, optionId );
			fetchOptionsTask.execute();
		}
		else
		{
			brandsBeansList = ( List< BrandsBean> ) getIntent().getSerializableExtra( "brands" );
			initVerticalList( brandsBeansList );
		}
	}
	
	
	
	/**
	 * Builds one row plus a 1 dp separator for each bean, and ticks a row when toFilterIdsList
	 * holds an equal bean.
	 */
	void initVerticalList(final List<? extends OptionBean> optionBeansList)
	{
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT );
		
		final LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
				( int ) OpenCartUtils.convertDpToPixel( 1, CategoryOptionsListActivity.this ) );
		// Clearing first lets Select All and Clear All call this again without rows piling up.
		verticalListLikeLayout.removeAllViews();
		for ( int i = 0; i < optionBeansList.size(); i++ )
		{
			// A final copy of the index, for use inside the listener below.
			final int pos = i;
			View view = getLayoutInflater().inflate( R.layout.options_list_item_layout, null, false );
			
			TextView text = ( TextView ) view.findViewById( R.id.options_list_item_text );
			final CheckBox checkBox = ( CheckBox ) view.findViewById( R.id.options_list_item_checkbox );
			text.setText( optionBeansList.get( i ).getName() );
			
			
			// contains uses the bean's equals, so a bean passed in through the intent still ticks
			// the fetched row with the same id. A bean with an empty id ticks only itself.
			if (toFilterIdsList.contains( optionBeansList.get( i ) ))
			{
				checkBox.setChecked( true );
				checkBox.setButtonDrawable( R.drawable.checked );
			}
			else
			{
				checkBox.setChecked( false );
				checkBox.setButtonDrawable( R.drawable.uncheck );
			}
			
			// The listener is attached after the initial setChecked, so setting the start state
			// does not run it. Later taps add or remove the bean and swap the drawable.
			checkBox.setOnCheckedChangeListener( new OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					
					if ( isChecked )
					{
						if ( !toFilterIdsList.contains( optionBeansList.get( pos ) ) )
						{
							toFilterIdsList.add( optionBeansList.get( pos ) );
						}
						checkBox.setButtonDrawable( R.drawable.checked );
					}
					else
					{
						if ( toFilterIdsList.contains( optionBeansList.get( pos ) ) )
						{
							toFilterIdsList.remove( optionBeansList.get( pos ) );
						}
						checkBox.setButtonDrawable( R.drawable.uncheck );
					}
				}
			} );
			
			View sepratorView = new View( CategoryOptionsListActivity.this );
			sepratorView.setBackgroundColor( Color.parseColor( "#e6e6e6" ) );
			verticalListLikeLayout.addView( view, layoutParams );
			// The separator follows every row, including the last one.
			verticalListLikeLayout.addView( sepratorView, serpartorLayoutParams );
		}
	}
	
	
	/**
	 * Filter-group version of the row builder. A row is ticked when either toFilterIdsList or
	 * toFilterBeanIdsList2 holds its FilterBean, but taps change only toFilterBeanIdsList2.
	 */
	void initFiltersVerticalList(final List<? extends FilterBean> filteBeanList)
	{
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT );
		
		final LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
				( int ) OpenCartUtils.convertDpToPixel( 1, CategoryOptionsListActivity.this ) );
		verticalListLikeLayout.removeAllViews();
		for ( int i = 0; i < filteBeanList.size(); i++ )
		{
			final int pos = i;
			View view = getLayoutInflater().inflate( R.layout.options_list_item_layout, null, false );
			
			TextView text = ( TextView ) view.findViewById( R.id.options_list_item_text );
			final CheckBox checkBox = ( CheckBox ) view.findViewById( R.id.options_list_item_checkbox );
			// The header names the filter group this screen was opened for.
			for ( FilterBean group : toFilterBeanIdsList )
			{
				// This runs once for every row with the same result. The last matching group wins
				// and replaces the header set in onCreate with one using the literal "Filter by"
				// prefix.
				if ( group.getFilterGroupId().equals( filterGroupId ) )
				{
					filterNameText.setText( "Filter by" + " - " + group.getName() );
				}
			}
			// Uses filterName, or falls back when filterName is null or empty.
			if(filteBeanList.get( i ).getFilterName() != null && !filteBeanList.get( i ).getFilterName().equalsIgnoreCase( "" )){
			text.setText( filteBeanList.get( i ).getFilterName() );
			}else{
				// Fallback name taken from the row's own bean.
				text.setText( filteBeanList.get( i ).getName() );
			}
			// Row text uses the text colour stored in preferences.
			text.setTextColor( Color.parseColor( OpenCartPreferenceUtils.getTextColor( this ) ) );

			if (toFilterIdsList.contains( filteBeanList.get( i ) ))
			{
				checkBox.setChecked( true );
				checkBox.setButtonDrawable( R.drawable.checked );
			}
			else if (toFilterBeanIdsList2.contains(filteBeanList.get(i) )){
				checkBox.setChecked( true );
				checkBox.setButtonDrawable( R.drawable.checked );
			}
			else
			{
				checkBox.setChecked( false );
				checkBox.setButtonDrawable( R.drawable.uncheck );
			}
			
			// Same add-or-remove pattern as initVerticalList, but applied to toFilterBeanIdsList2.
			checkBox.setOnCheckedChangeListener( new OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					
					if ( isChecked )
					{
						if ( !toFilterBeanIdsList2.contains( filteBeanList.get( pos ) ) )
						{
							toFilterBeanIdsList2.add( filteBeanList.get( pos ) );
						}
						checkBox.setButtonDrawable( R.drawable.checked );
					}
					else
					{
						if ( toFilterBeanIdsList2.contains( filteBeanList.get( pos ) ) )
						{
							toFilterBeanIdsList2.remove( filteBeanList.get( pos ) );
						}
						checkBox.setButtonDrawable( R.drawable.uncheck );
					}
				}
			} );
			
			View sepratorView = new View( CategoryOptionsListActivity.this );
			sepratorView.setBackgroundColor( Color.parseColor( "#e6e6e6" ) );
			verticalListLikeLayout.addView( view, layoutParams );
			verticalListLikeLayout.addView( sepratorView, serpartorLayoutParams );
		}
	}
	
	/**
	 * Loads the values of one option for one category off the main thread, with a progress dialog
	 * shown from start to finish. Its fields shadow the activity's fields of the same names.
	 */
	class FetchOptionsTask extends AsyncTask<String, String, Object[]>
	{
		
		String			categoryId;
		String			optionId;
		ProgressDialog	progressDialog;
		
		public FetchOptionsTask( String categoryId, String optionId)
		{
			this.categoryId = categoryId;
			this.optionId = optionId;
		}
		
		@Override
		public void onPreExecute()
		{
			// Uses the stored please-wait text, or "Please Wait" when that text is empty.
			String msg = OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait( CategoryOptionsListActivity.this ) ) ?
					"Please Wait"
					: OpenCartPreferenceUtils.getPleaseWait( CategoryOptionsListActivity.this );
					progressDialog = ProgressDialog.show( CategoryOptionsListActivity.this, "", msg );
		}
		
		@Override
		public Object[] doInBackground(String... params)
		{
			// Runs on a background thread; the returned array is passed to onPostExecute on the
			// main thread.
			return OpenCartParsing.getOptionsByCategoryList( CategoryOptionsListActivity.this, this.categoryId, this.optionId );
		}
			
		@Override
		public void onPostExecute(Object[] result)
		{
			// Element 1 of the parser result holds the option list. Storing it in optionsBeansList
			// lets Select All and Clear All see the fetched rows.
			progressDialog.cancel();
			optionsBeansList = ( List<OptionBean> ) result[ 1 ];
			initVerticalList( optionsBeansList );
		}
	}
	
	/**
	 * Same flow as FetchOptionsTask, but for the filters of one filter group.
	 */
	class FetchFiltersTask extends AsyncTask<String, String, Object[]>
	{
		
		String			categoryId;
		String			filterGroupId;
		ProgressDialog	progressDialog;
		
		public FetchFiltersTask( String categoryId, String filterGroupId)
		{
			this.categoryId = categoryId;
			this.filterGroupId = filterGroupId;
		}
		
		@Override
		public void onPreExecute()
		{
			String msg = OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait( CategoryOptionsListActivity.this ) ) ?
					"Please Wait"
					: OpenCartPreferenceUtils.getPleaseWait( CategoryOptionsListActivity.this );
			progressDialog = ProgressDialog.show( CategoryOptionsListActivity.this, "", msg );
		}
		
		@Override
		public Object[] doInBackground(String... params)
		{
			// Runs on a background thread, loading the filter values of this group for the
			// category.
			return OpenCartParsing.getFilterValues( CategoryOptionsListActivity.this, this.categoryId, this.filterGroupId );
		}
		
		@Override
		public void onPostExecute(Object[] result)
		{
			progressDialog.cancel();
			// Filling filterBeanList switches Select All and Clear All to the filter branch; until
			// this runs, they take one of the other branches.
			filterBeanList = (List<FilterBean>) result[1];
			initFiltersVerticalList(filterBeanList);
		}
	}
}
