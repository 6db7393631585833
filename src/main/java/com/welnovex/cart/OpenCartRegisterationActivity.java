/*
 * Runs the user sign-up screen. onCreate sets the orientation and layout, pre-fills name fields
 * from Google or Facebook extras, wires the back, image-picker and register controls, and starts
 * FetchRegistrationLanguageTask, which loads the labels that the validation messages and picker
 * dialog read from registrationLanguageBean. The picked or captured photo reaches imageFilePath
 * through onActivityResult. When every check passes, RegisterationTask sends the form, that path
 * and the social ids to OpenCartParsing.registeration. On success it opens the login screen and
 * closes this one. GetAddressTask can turn a Location into an address string and then start
 * RegisterationTask with it.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.constants.OpenCartConstants;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Registers user
 */
public class OpenCartRegisterationActivity extends Activity
{
	
	// edit texts
	EditText firstNameEditText;	
	EditText lastNameEditText;
	EditText emailIdEditText;
	EditText passwordEditText;
	EditText confirmPasswordEditText;
	EditText phoneNumberEditText;	

	// image view
	ImageView registrationImage;	
	ImageView logo;
	ImageView backImage;
	
	// button
	Button register;
	ImageLoader imageLoader;
	/**
	 * Social ids start as "" and are reset to "" when their extra is missing, so registeration
	 * always gets a non-null string for them.
	 */
	String googleId = "";
	String facebookId = "";
	String firstName;
	String lastName;
	String fbFirstName;
	String fbLastName;
	/**
	 * Last image shown in registrationImage, either decoded from the gallery file at reduced size
	 * or taken from the camera result.
	 */
	Bitmap bitmap;
	/**
	 * Stays null until a gallery pick or camera capture succeeds, and is passed to registeration
	 * as is.
	 */
	String imageFilePath;
	/**
	 * File extension of the chosen image: whatever follows the last dot of a gallery path, or
	 * "png" for a camera capture.
	 */
	String imageType;
	/**
	 * Set only in FetchRegistrationLanguageTask.onPostExecute; the register button and the picker
	 * dialog read it, so they rely on that task having finished.
	 */
	LanguageBean registrationLanguageBean;	
	TextView titleText;
	TextView backText;
	CheckBox newsletter;	
	/**
	 * Filled inside RegisterationTask.doInBackground with "1" or "0" from the newsletter checkbox
	 * just before it is sent.
	 */
	String newsletterValue;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);				
		
		// The screen_type resource chooses the orientation: both tablet values lock landscape, and
		// any other value, phones included, locks portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet"))
		{		
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);			
		}
		else if(screenType.equals("10-inch-tablet"))
		{			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.open_cart_registeration_layout);	
		
		imageLoader = new ImageLoader(getApplicationContext(), null);

		// These extras are present when the screen is opened after a Google or Facebook sign-in;
		// each missing or empty one is turned into "" just below.
		googleId = getIntent().getStringExtra("google_id");
		firstName = getIntent().getStringExtra("first_name");
		lastName = getIntent().getStringExtra("last_name");
		
		facebookId = getIntent().getStringExtra("facebook_id");
		fbFirstName = getIntent().getStringExtra("fb_first_name");
		fbLastName = getIntent().getStringExtra("fb_last_name");		

		if(OpenCartUtils.isEmptyString(googleId))
		{
			googleId = "";
		}
		
		if(OpenCartUtils.isEmptyString(firstName))
		{
			firstName = "";
		}
		
		if(OpenCartUtils.isEmptyString(lastName))
		{
			lastName = "";
		}
		
		if(OpenCartUtils.isEmptyString(facebookId))
		{
			facebookId = "";
		}
		
		if(OpenCartUtils.isEmptyString(fbFirstName))
		{
			fbFirstName = "";
		}
		
		if(OpenCartUtils.isEmptyString(fbLastName))
		{
			fbLastName = "";
		}
		
		logo = (ImageView)findViewById(R.id.registeration_logo);
		registrationImage = (ImageView)findViewById(R.id.registration_image);
		titleText = (TextView)findViewById(R.id.registration_title_text);
		firstNameEditText = (EditText)findViewById(R.id.registration_first_name);
		lastNameEditText = (EditText)findViewById(R.id.registration_last_name);
		emailIdEditText = (EditText)findViewById(R.id.registration_email_id);
		passwordEditText = (EditText)findViewById(R.id.registration_password);
		confirmPasswordEditText = (EditText)findViewById(R.id.registration_confirm_password);
		phoneNumberEditText = (EditText)findViewById(R.id.registration_phone_number);
		newsletter = (CheckBox)findViewById(R.id.newsletter_checkbox);	
		backText = (TextView)findViewById(R.id.registeration_back_text);
		backImage = (ImageView)findViewById(R.id.registeration_back_image);	
		
		// If User Want To Register After login With Google
		if(firstName != "")
		{
			// Google names pre-fill the form; the Facebook block that follows overwrites them in
			// onCreate, but onResume runs afterwards and reapplies the Google names when both sets
			// are present.
			firstNameEditText.setText(firstName);
			lastNameEditText.setText(lastName);
		}
		
		// If User Want To Register After Login With Facebook
		if(fbFirstName != "")
		{
			firstNameEditText.setText(fbFirstName);
			lastNameEditText.setText(fbLastName);
		}
		
		// The banner is loaded only when preferences hold a non-empty banner value; otherwise the
		// layout's own logo stays.
		if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(OpenCartRegisterationActivity.this)))
		{			
			logo.setTag(OpenCartPreferenceUtils.getBannerImage(OpenCartRegisterationActivity.this));
			imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OpenCartRegisterationActivity.this), logo);			
		}
		
		// Both back controls behave the same way: they hide the keyboard first, then close the
		// screen without registering.
		backText.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				OpenCartUtils.hideSoftKeyboard(OpenCartRegisterationActivity.this);
				finish();				
			}
		});
		
		backImage.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				OpenCartUtils.hideSoftKeyboard(OpenCartRegisterationActivity.this);
				finish();
			}
		});
		
		register = (Button)findViewById(R.id.registration_submit);
		
		// Tapping the avatar opens managed dialog 1, which onCreateDialog builds as the
		// Gallery/Camera chooser.
		registrationImage.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				showDialog(1);
			}
		});
		
		// Registration Button OnClick Listener
		register.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Fields are read trimmed, so input of spaces only counts as empty and a password
				// cannot start or end with spaces.
				String firstName = firstNameEditText.getText().toString().trim();
				String lastName = lastNameEditText.getText().toString().trim();
				String emailId = emailIdEditText.getText().toString().trim();
				String password = passwordEditText.getText().toString().trim();
				String confirmPassword = confirmPasswordEditText.getText().toString().trim();
				String phoneNumber = phoneNumberEditText.getText().toString().trim();	
				
				// Checks run in a fixed order and only the first failure is reported: the six
				// empty-field checks, then email format, then password match, then length. For
				// example, password "abc" with confirmation "abcd" reports the mismatch, not the
				// length.
				if(OpenCartUtils.isEmptyString(firstName))
				{
					String firstNameMessage;
					// Each message prefers the server-supplied label and falls back to built-in
					// English when that label is empty.
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterFirstName()))
					{
						firstNameMessage = "Please Enter First Name";
					}
					else
					{
						firstNameMessage = registrationLanguageBean.getPleaseEnterFirstName();							
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+firstNameMessage);
				}
				else if(OpenCartUtils.isEmptyString(lastName))
				{
					String lastNameMessage;
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterLastName()))
					{
						lastNameMessage = "Please Enter Last Name";
					}
					else
					{
						lastNameMessage = registrationLanguageBean.getPleaseEnterLastName();							
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+lastNameMessage);
				}
				else if(OpenCartUtils.isEmptyString(emailId))
				{
					String emailIdMessage;
					
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterEmailId()))
					{
						emailIdMessage = "Please Enter Email Id";
					}
					else
					{
						emailIdMessage = registrationLanguageBean.getPleaseEnterEmailId();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+emailIdMessage);
				}
				else if(OpenCartUtils.isEmptyString(password))
				{
					String passwordMessage;
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterPassword()))
					{
						passwordMessage = "Please Enter Password";
					}
					else
					{
						passwordMessage = registrationLanguageBean.getPleaseEnterPassword();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+passwordMessage);
				}
				else if(OpenCartUtils.isEmptyString(confirmPassword))
				{
					String confirmPasswordMessage;
					
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterConfirmPassword()))
					{
						confirmPasswordMessage = "Please Confirm Your Password";
					}
					else
					{
						confirmPasswordMessage = registrationLanguageBean.getPleaseEnterConfirmPassword();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+confirmPasswordMessage);
				}
				else if(OpenCartUtils.isEmptyString(phoneNumber))
				{
					String phoneNumberMessage;
					
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterPhoneNumber()))
					{
						phoneNumberMessage = "Please Enter Phone Number";
					}
					else
					{
						phoneNumberMessage = registrationLanguageBean.getPleaseEnterPhoneNumber();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+phoneNumberMessage);
				}		
				else if(!OpenCartUtils.isMatch(emailId, OpenCartConstants.EMAIL_PATTERN))
				{
					String emailIdMessage;
					
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPleaseEnterValidEmail()))
					{
						emailIdMessage = "Please Enter Valid Email Id";
					}
					else
					{
						emailIdMessage = registrationLanguageBean.getPleaseEnterValidEmail();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+emailIdMessage);
				}
				else if(!password.equals(confirmPassword))
				{
					// Compared after trimming, so "secret1 " and "secret1" count as equal.
					String passwordAndConfirmPasswordMessage;
					
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPasswordNotMatch()))
					{
						passwordAndConfirmPasswordMessage = "Passwords Do Not Match";
					}
					else
					{
						passwordAndConfirmPasswordMessage = registrationLanguageBean.getPasswordNotMatch();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+passwordAndConfirmPasswordMessage);
				}
				
				else if(password.length() < 6)
				{
					// Runs only once both passwords are equal, so testing password alone covers
					// both; "abc12" has length 5 and is rejected, while "abc123" passes.
					String passwordCharactersMessage;
					if(OpenCartUtils.isEmptyString(registrationLanguageBean.getPasswordNot6Chracters()))
					{
						passwordCharactersMessage = "Password Must Be Atleast of 6 Digits";
					}
					else
					{
						passwordCharactersMessage = registrationLanguageBean.getPasswordNot6Chracters();
					}
					
					OpenCartUtils.showDialog(OpenCartRegisterationActivity.this, ""+passwordCharactersMessage);
				}
				else
				{
					// Registration from the button sends an empty address; only GetAddressTask
					// supplies a geocoded one.
					RegisterationTask registerationTask = new RegisterationTask("");
					registerationTask.execute(new String[]{});
				}
			}
		});
		
		// Started last in onCreate, after every view is found, because onPostExecute writes hints
		// and labels into those views.
		FetchRegistrationLanguageTask fetchRegistrationLanguageTask = new FetchRegistrationLanguageTask();
		fetchRegistrationLanguageTask.execute(new String[]{});
	}
	
	
	/**
	 * Fetches Registration Language Data
	 */
	class FetchRegistrationLanguageTask extends AsyncTask<String, Void, Object[]>
	{
		ProgressDialog progressDialog;
		
		@Override
		public void onPreExecute()
		{
			// The modal progress dialog stays up until the labels arrive, which keeps the form
			// from being used while registrationLanguageBean is still null.
			progressDialog = ProgressDialog.show(OpenCartRegisterationActivity.this, "", "Please Wait");
		}
		
		@Override
		protected Object[] doInBackground(String... params)
		{			
			// Index 1 of the returned array must hold a LanguageBean, since onPostExecute casts it
			// without a check.
			return OpenCartParsing.getRegistrationLanguageData(OpenCartRegisterationActivity.this);
		}
		
		@Override
		protected void onPostExecute(Object[] result)
		{
			progressDialog.cancel();
			
			registrationLanguageBean = (LanguageBean)result[1];
			// Each hint or label is replaced only when the server gave a non-empty text, so the
			// layout's own strings remain as the default.
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getFirstName()))
			{
				firstNameEditText.setHint(registrationLanguageBean.getFirstName());
			}
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getLastName()))
			{
				lastNameEditText.setHint(registrationLanguageBean.getLastName());
			}
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getEmailId()))
			{
				emailIdEditText.setHint(registrationLanguageBean.getEmailId());
			}
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getPassword()))
			{
				passwordEditText.setHint(registrationLanguageBean.getPassword());
			}
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getConfirmPassword()))
			{
				confirmPasswordEditText.setHint(registrationLanguageBean.getConfirmPassword());
			}
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getPhoneNumber()))
			{
				phoneNumberEditText.setHint(registrationLanguageBean.getPhoneNumber());
			}
			
			// One label serves as both the screen title and the submit button text.
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getRegisteration()))
			{
				titleText.setText(registrationLanguageBean.getRegisteration());
				register.setText(registrationLanguageBean.getRegisteration());
			}	
			
			if(!OpenCartUtils.isEmptyString(registrationLanguageBean.getBack()))
			{
				backText.setText(registrationLanguageBean.getBack());
			}
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();		
	}	
	
	// Override When Intent Activity Sends New Data
	@Override
	public void onNewIntent(Intent newIntent)
	{
		super.onNewIntent(newIntent);
		
		// Replacing the stored intent lets onResume, which follows onNewIntent, read the new
		// Google extras instead of the ones that first opened the screen.
		setIntent(newIntent);		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Only the Google extras are read again here; the Facebook names are applied in onCreate
		// alone.
		googleId = getIntent().getStringExtra("google_id");
		firstName = getIntent().getStringExtra("first_name");
		lastName = getIntent().getStringExtra("last_name");
		
		if(OpenCartUtils.isEmptyString(googleId))
		{
			googleId = "";
		}
		
		if(OpenCartUtils.isEmptyString(firstName))
		{
			firstName = "";
		}
		
		if(OpenCartUtils.isEmptyString(lastName))
		{
			lastName = "";
		}		
		
		// If User Want To Register After login With Google
		if(firstName != "")
		{
			firstNameEditText.setText(firstName);
			lastNameEditText.setText(lastName);
		}			
	}
	
	@Override
	public void onStop()
	{
		super.onStop();		
	}	
	
	/**
	 * Resolves the address of a location and then registers the user with it
	 */
	class GetAddressTask extends AsyncTask<Location, Void, String>
	{
		/**
		 * The location comes from the constructor; the varargs parameter of doInBackground is
		 * ignored.
		 */
		Location location;
		
		public GetAddressTask(Location location)
		{
			this.location = location;
		}
		
		@Override
		protected String doInBackground(Location... params)
		{
			Geocoder geocoder = new Geocoder(OpenCartRegisterationActivity.this, Locale.getDefault());
			List<Address> addresses;
			try
			{
				// Asks for at most one match; an IOException from the geocoder service or an
				// IllegalArgumentException for out-of-range coordinates both yield an empty
				// address.
				addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return "";
			}
			catch(IllegalArgumentException e)
			{
				e.printStackTrace();
				return "";
			}
			
			if(addresses != null && addresses.size() > 0)
			{
				Address address = addresses.get(0);
				// The first address line is used only when the maximum line index is above 0;
				// otherwise locality and country name are joined, each with a leading space, and a
				// missing one appears as "null".
				if(address.getMaxAddressLineIndex() > 0)
				{
					return address.getAddressLine(0);
				}
				else
				{
					return " " + address.getLocality() + " " + address.getCountryName();
				}
			}
			else
			{
				return "";
			}
		}
		
		@Override
		protected void onPostExecute(String address)
		{
			// Whatever the lookup yields, empty string included, registration still goes ahead
			// with it.
			RegisterationTask registerationTask = new RegisterationTask(address);
			registerationTask.execute(new String[]{});
		}
	}
	
	/**
	 * Registers User
	 * 
	 */
	class RegisterationTask extends AsyncTask<String, Void, Object[]>
	{
		ProgressDialog progressDialog;
		/**
		 * Copied from the activity's Facebook names when the task object is constructed.
		 */
		String fbFname = fbFirstName;
		String fbLname = fbLastName;
		String address;
		
		public RegisterationTask(String address)
		{
			this.address = address;
		}
		
		@Override
		public void onPreExecute()
		{
			progressDialog = ProgressDialog.show(OpenCartRegisterationActivity.this, "Registering User", "Please Wait");
		}
		
		@Override
		public Object[] doInBackground(String... params)
		{
			String firstName = firstNameEditText.getText().toString().trim();
			String lastName = lastNameEditText.getText().toString().trim();
			String emailId = emailIdEditText.getText().toString().trim();
			String password = passwordEditText.getText().toString().trim();
			String phoneNumber = phoneNumberEditText.getText().toString().trim();
			
			// The checkbox becomes the flag string sent to the server: checked gives "1",
			// unchecked gives "0".
			if(newsletter.isChecked())
			{
				newsletterValue = "1";
			}
			else
			{
				newsletterValue = "0";
			}
			
			// Besides the form fields, this sends the activity's current image path, this task's
			// address and both social ids; the confirmation password is not sent.
			return OpenCartParsing.registeration(firstName, lastName, emailId, password, phoneNumber, imageFilePath, address, googleId, facebookId, newsletterValue);
		}
		
		@Override
		public void onPostExecute(Object[] result)
		{
			// Index 0 must be a Boolean success flag and index 1 the server message.
			boolean success = (Boolean)result[0];
			String message = (String)result[1];
			
			if(success)
			{
				// CLEAR_TOP reuses an existing login screen on the back stack and drops the
				// screens above it.
				Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
				startActivity(i);
				
				OpenCartUtils.hideSoftKeyboard(OpenCartRegisterationActivity.this);
				finish();
			}
			
			// The server message is shown in both outcomes; the progress dialog is cancelled only
			// after the success branch has started the login screen and finished this one.
			Toast.makeText(OpenCartRegisterationActivity.this, message, Toast.LENGTH_SHORT).show();
			progressDialog.cancel();
		}
	}
	
	@Override
	public Dialog onCreateDialog(int id, Bundle args)
	{
		// Only id 1 is handled; any other id returns null.
		Dialog mDialog = null;
		switch(id)
		{
			case 1:
				String imagesFrom;
				// Title and both choice labels follow the same rule: server text when present,
				// English fallback when empty.
				if(OpenCartUtils.isEmptyString(registrationLanguageBean.getTakeImageFrom()))
				{
					imagesFrom = "Take Image From";
				}
				else
				{
					imagesFrom = registrationLanguageBean.getTakeImageFrom();
				}
				
				String gallery;
				if(OpenCartUtils.isEmptyString(registrationLanguageBean.getGallery()))
				{
					gallery = "Gallery";
				}
				else
				{
					gallery = registrationLanguageBean.getGallery();
				}
				
				String camera;
				if(OpenCartUtils.isEmptyString(registrationLanguageBean.getCamera()))
				{
					camera = "Camera";
				}
				else
				{
					camera = registrationLanguageBean.getCamera();
				}
				
				// The item order ties to the click handler below: position 0 is the gallery and
				// position 1 the camera.
				final String items[] = {gallery, camera};
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				// A checked index of -1 starts with no item selected, so the first tap on either
				// item fires the handler.
				ab.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
				{			
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Request code 1 marks a gallery pick and 2 a camera capture;
						// onActivityResult branches on these same codes.
						if(whichButton == 0)
						{
							try
							{
								Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		                        startActivityForResult(imageIntent, 1);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						else if(whichButton == 1)
						{
							try
							{
								Intent imageIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		                        startActivityForResult(imageIntent, 2);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						
						// Removing the managed dialog makes the next showDialog(1) call
						// onCreateDialog again, so it is rebuilt with the labels current at that
						// time.
						removeDialog(1);
					}
				}).setTitle(imagesFrom);
				
				mDialog = ab.create();
				break;
		}
		
		return mDialog;
	}
	
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored, so the previous image and path
        // remain.
        if(resultCode == Activity.RESULT_OK)
        {        	
        	if(requestCode == 1)
        	{        		
        		try
        		{
        			// The picked content Uri is resolved to a file path through the MediaStore
        			// DATA column of the first row.
        			Uri selectedimage = data.getData(); 
		            String[] filepathcolumn = { MediaStore.Images.Media.DATA };
		            Cursor cursor = getContentResolver().
		            		query(selectedimage,filepathcolumn,null,null,null);
		                    cursor.moveToFirst();
		            int columnindex = cursor.getColumnIndex(filepathcolumn[0]);                
		            imageFilePath = cursor.getString(columnindex);
		            cursor.close();
		            
		            // Takes the text after the last dot: "/sdcard/DCIM/a.jpg" gives "jpg". A path
		            // without a dot yields the whole path, since -1 plus 1 is 0.
		            imageType = imageFilePath.substring(imageFilePath.lastIndexOf(".")+1);
		            
		            try
		            {		 		               
		                FileInputStream in = new FileInputStream(imageFilePath);
		                BitmapFactory.Options options = new BitmapFactory.Options();
		                // A sample size of 4 decodes a quarter of the width and height, so a
		                // 4000x3000 photo becomes 1000x750, which limits memory use.
		                options.inSampleSize = 4;
		                bitmap = BitmapFactory.decodeStream(in, null, options);   		                
		                in.close();
		                registrationImage.setImageBitmap(bitmap);		                	              
		            }
		            catch(Exception e)
		            {
		                Log.e("Error reading file", e.toString());
		                // Only a missing file gets a user message; other decode errors are only
		                // logged and the avatar keeps its previous image.
		                if(e instanceof FileNotFoundException)
		                {			                	
		                	Toast.makeText(getApplicationContext(), "Network Synchronized Image Does Not Exists", Toast.LENGTH_SHORT).show();
		                }
		            }		            
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        			
        			if(e instanceof FileNotFoundException)
	                {			                	
	                	Toast.makeText(getApplicationContext(), "Network Synchronized Image Does Not Exists", Toast.LENGTH_SHORT).show();
	                }  
        		}
			}
        	else if(requestCode == 2)
        	{
                // Captures are saved under an OpenCart folder at the root of external storage;
                // mkdir creates only that last folder level.
                File Imagedirectory = new File(Environment.getExternalStorageDirectory()+ "/OpenCart");
                if(!Imagedirectory.exists())
                {
                    Imagedirectory.mkdir();
                }                
             
                // A random UUID name keeps each capture from overwriting an earlier one.
                String imageName = UUID.randomUUID().toString();             
                final File file = new File(Imagedirectory.getPath() + "/"+imageName+".png");
		         
		        try
		        {
		        	if (data.getExtras() != null) 
		        	{       		
		        		// The camera result carries its bitmap in the "data" extra; when there are
		        		// no extras nothing is saved and the earlier image stays.
		        		bitmap = (Bitmap) data.getExtras().get("data");
		            
			        	try 
			            {		
		                	file.createNewFile();
		                	FileOutputStream fileOutputStream = new FileOutputStream(file);
		                	BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
		                	// PNG is lossless, so the quality value 5 is ignored and the file
		                	// holds the full bitmap returned by the camera.
		                	bitmap.compress(CompressFormat.PNG, 5, bos);
		                	
		                	registrationImage.setImageBitmap(bitmap);
		                
		                	bos.flush();
		                	bos.close();
		                	
		                	// The path and type are set once the bitmap is written, so a failed
		                	// capture keeps any earlier image.
		                	imageFilePath = file.getPath();
		                	imageType = "png";
		            	} 
			            catch (Exception e) 
			            {
		            		e.printStackTrace();	            
			            }	            
		        	}
		        }
		        catch(Exception e)
		        {
		        	e.printStackTrace();
		        }
        	}
        }        
    }
}
