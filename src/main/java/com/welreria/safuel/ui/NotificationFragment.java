/*
 * Shows a settings panel with a push notification checkbox and, on request, a login and register
 * panel backed by Parse users. The settings panel is visible first; the show-login button swaps
 * the panels, and a successful login or sign-up swaps them back. The checkbox reflects the stored
 * preference and is enabled only while a network is available. Each change made while online saves
 * the preference and starts a background task that subscribes to or unsubscribes from the push
 * channel behind a blocking spinner. Connectivity is checked again on every resume.
 */
package com.welreria.safuel.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.safuel.MainActivity;
import com.welreria.safuel.R;
import com.welreria.safuel.prefs.AppPreference;
import com.welreria.safuel.prefs.Constants;
import com.welreria.safuel.utils.Utils;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.PushService;
import com.parse.SignUpCallback;

public class NotificationFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private EditText etEmail;
	private EditText etPassword;
	
	private LinearLayout llLoginRegister;
	private LinearLayout llSettings;
	
	private TextView tvConnectionError;
	
	/**
	 * Created in onCreateView and read there to restore the checkbox, then written on each online
	 * toggle.
	 */
	private AppPreference appPrefs;
	
	private CheckBox cbPush;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View v = inflater.inflate(R.layout.notification_fragment, container, false);
	    
	    llLoginRegister = (LinearLayout) v.findViewById(R.id.llLoginRegister);
	    llSettings = (LinearLayout) v.findViewById(R.id.llSettings);
	    tvConnectionError = (TextView) v.findViewById(R.id.tvConnectionError); 
	    etEmail = (EditText) v.findViewById(R.id.etEmail);
	    etPassword = (EditText) v.findViewById(R.id.etPassword);
	    v.findViewById(R.id.btnLogin).setOnClickListener(this);
	    v.findViewById(R.id.btnRegister).setOnClickListener(this);
	    v.findViewById(R.id.btnShowLogin).setOnClickListener(this);
	    
	    appPrefs = new AppPreference(getActivity());
	    
	    // The settings panel shows first; the login form appears only after btnShowLogin is
	    // tapped.
	    hideLoginRegister();
        
	    boolean pushEnabled = appPrefs.getPushNotification();
	    cbPush = (CheckBox) v.findViewById(R.id.cbNotifications);
	    // The saved state is applied before the listener is attached, so restoring it does not
	    // start a subscribe or unsubscribe task.
	    cbPush.setChecked(pushEnabled);	    
	    cbPush.setOnCheckedChangeListener(this);
	    
	    // Offline, the checkbox is disabled and the error text is shown; onResume repeats this
	    // same check.
	    boolean isConnected = Utils.isConnectionAvailable(getActivity());
	    cbPush.setEnabled(isConnected);
	    
	    if(isConnected){
	    	tvConnectionError.setVisibility(View.GONE);
	    }else{
	    	tvConnectionError.setVisibility(View.VISIBLE);
	    }
	    
	    return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Checked again on each resume because the network may have changed while the fragment was
		// paused.
		boolean isConnected = Utils.isConnectionAvailable(getActivity());
		cbPush.setEnabled(isConnected);
		
		if(isConnected){
			tvConnectionError.setVisibility(View.GONE);
		}else{
			tvConnectionError.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideLoginRegister(){
		llLoginRegister.setVisibility(View.GONE);
		llSettings.setVisibility(View.VISIBLE);
	}
	
	private void showLoginRegister(){
		llLoginRegister.setVisibility(View.VISIBLE);
		llSettings.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			loginRegister(true);
			break;
		case R.id.btnRegister:
			loginRegister(false);
			break;
		case R.id.btnShowLogin:
			showLoginRegister();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Fires for user changes only, since the initial setChecked in onCreateView runs before
		// this listener is set.
		togglePushEnabled(isChecked);
	}
	
	/**
	 * The preference is saved and the task started only when a connection exists; offline, nothing
	 * is stored or sent and the checkbox keeps its new state.
	 */
	private void togglePushEnabled(boolean state){
		boolean isConnected = Utils.isConnectionAvailable(getActivity());
		if(isConnected){
			appPrefs.setPushNotification(state);
			new TogglePushAsyncTask(state).execute();
		}
	}
	
	/**
	 * true logs in, false registers. Both fields are checked before either can stop the request,
	 * so with both empty each gets an error and focus ends on the password field, the last one
	 * requested.
	 */
	private void loginRegister(boolean loginOrRegister){
		String emailAsUsername = etEmail.getEditableText().toString();
		String password =  etPassword.getEditableText().toString();
		
		// Cleared when either field is empty.
		boolean fieldsOk = true;
		if(TextUtils.isEmpty(emailAsUsername)){
			fieldsOk = false;
			etEmail.setError("EMail is invalid");
			etEmail.requestFocus();
		}
		
		if(TextUtils.isEmpty(password)){
			fieldsOk = false;
			etPassword.setError("Password is invalid");
			etPassword.requestFocus();
		}
		
		if(fieldsOk){
			if(loginOrRegister){
				doLogin(emailAsUsername, password); 
			}else{
				doRegister(emailAsUsername, password);
			}
		}
	}
	
	/**
	 * Runs asynchronously; on success the settings panel returns, and on failure Parse's error
	 * message is appended to the toast.
	 */
	private void doLogin(String username, String password){
		ParseUser.logInInBackground(username, password, new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
                if (e == null) {
                	Toast.makeText(getActivity(), "Welcome back to SA Fuel!!", Toast.LENGTH_SHORT).show();
                	hideLoginRegister();
                } else {
                	Toast.makeText(getActivity(), "Error with Login. " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
	}
	
	public void doRegister(String username, String password) {
        ParseUser user = new ParseUser();
        user.setUsername(username);
        user.setPassword(password);
        // The address is used as both username and email, so a later login with the same address
        // matches it.
        user.setEmail(username);

        user.signUpInBackground(new SignUpCallback() {
            public void done(ParseException e) {
                if (e == null) {
                    Toast.makeText(getActivity(), "Welcome to SA Fuel!!", Toast.LENGTH_SHORT).show();
                    hideLoginRegister();
                } else {
                	Toast.makeText(getActivity(), "Error with Register. " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
	
	/**
	 * Declared as an inner class so it can call the fragment's getActivity(). Its spinner cannot
	 * be cancelled, which holds the screen until the push call finishes.
	 */
	public class TogglePushAsyncTask extends AsyncTask<Void,Void,Void> {

		private ProgressDialog mProgress = null;

	    private boolean enabled;

	    private Context context;

	    public TogglePushAsyncTask(boolean enabled) {
	    	this.enabled = enabled;
	    }

	    @Override
	    protected void onPreExecute() {
	      // Kept for the background call, which runs on even if the fragment is detached.
	      context = getActivity().getApplicationContext();
	      mProgress = new ProgressDialog(getActivity());
	      mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      mProgress.setMessage(enabled ? "Registering for Push Notification ...": "Deregistering from Push Notification...");
	      mProgress.setCancelable(false);
	      mProgress.show();
	      super.onPreExecute();
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {
	      super.onProgressUpdate(values);
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	    	if (enabled) {
	            // Subscribes to the app's channel and sets MainActivity as the default activity
	            // opened from a push.
	            PushService.subscribe(context, Constants.PARSE_PUSH_CHANNEL, MainActivity.class);
	            PushService.setDefaultPushCallback(context, MainActivity.class);
	        } else {
	            PushService.unsubscribe(context, Constants.PARSE_PUSH_CHANNEL);
	        }
	      return null;
	    }

	    @Override
	    protected void onPostExecute(Void aVoid) {
	      // Dismisses the dialog only while it is still showing; any exception thrown by dismiss
	      // is ignored.
	      if (mProgress != null && mProgress.isShowing()) {
	        try {
	          mProgress.dismiss();
	        } catch (Exception e) {
	        }
	      }
	    }
	  }
}
