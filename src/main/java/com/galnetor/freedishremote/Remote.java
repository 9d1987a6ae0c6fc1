/*
 * Turns on-screen remote buttons into infrared commands. onCreate loads the code manager and IR
 * service before it wires any listener. Each listener passes a fixed button name to sendButton.
 * sendButton vibrates, shows the Appnext bubble and sends the command of each button in the
 * "Samsung" manufacturer whose name matches, ignoring case. The names sent do not always match the
 * labels on the screen, so a name that has no matching entry sends nothing.
 */
package com.galnetor.freedishremote;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.appnext.appnextsdk.Appnext;
import com.galnetor.freedishremote.ir.IRDAService;
import com.galnetor.freedishremote.ir.IRService;
import com.galnetor.freedishremote.ir.codes.CodeManager;
import com.galnetor.freedishremote.ir.codes.IRButton;
import com.galnetor.freedishremote.ir.codes.Manufacturer;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Remote extends Activity {
	 
	private Appnext appnext;
	private ImageButton power;
	private ImageButton recordedtv;
	private ImageButton livetv;
	private ImageButton guide;
	private ImageButton menu;
	private ImageButton ok;
	private ImageButton left;
	private ImageButton right;
	private ImageButton up;
	private ImageButton down;
	private ImageButton info;
	private ImageButton exit;
	private ImageButton num0;
	private ImageButton num1;
	private ImageButton num2;
	private ImageButton num3;
	private ImageButton num4;
	private ImageButton num5;
	private ImageButton num6;
	private ImageButton num7;
	private ImageButton num8;
	private ImageButton num9;
	
	/**
	 * Sends the raw command of each matched button; it is created once in onCreate.
	 */
	private IRService service;
	/**
	 * Held after loading; sendButton reads the codes through the static no-argument getInstance
	 * instead.
	 */
	private CodeManager codeManager;
	/**
	 * Reassigned on every press in sendButton and used only there.
	 */
	private Manufacturer manufacturer;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Comes after requestWindowFeature because Android requires window features to be
        // requested before content is set.
        setContentView(R.layout.remote);

		// Initializing StartApp and showing the slider
		StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSlider(this);

		// Appnext bubble ads
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_REMOTE_ID");
		// The bubble shows as soon as the remote opens, as well as on each press.
		appnext.showBubble();

        // The lookups depend on the remote layout being set above; an id missing from that layout
        // gives null, and setting its listener then fails.
        power = (ImageButton) findViewById(R.id.power);
        menu = (ImageButton) findViewById(R.id.menu);
        up = (ImageButton) findViewById(R.id.up);
        info = (ImageButton) findViewById(R.id.info);
        left = (ImageButton) findViewById(R.id.left);
        ok = (ImageButton) findViewById(R.id.ok);
        right = (ImageButton) findViewById(R.id.right);
        exit = (ImageButton) findViewById(R.id.exit);
        down = (ImageButton) findViewById(R.id.down);
        guide = (ImageButton) findViewById(R.id.guide);
        livetv = (ImageButton) findViewById(R.id.livetv);
        recordedtv = (ImageButton) findViewById(R.id.recordedtv);
      
        num0 = (ImageButton) findViewById(R.id.num0);
        num1 = (ImageButton) findViewById(R.id.num1);
        num2 = (ImageButton) findViewById(R.id.num2);
        num3 = (ImageButton) findViewById(R.id.num3);
        num4 = (ImageButton) findViewById(R.id.num4);
        num5 = (ImageButton) findViewById(R.id.num5);
        num6 = (ImageButton) findViewById(R.id.num6);
        num7 = (ImageButton) findViewById(R.id.num7);
        num8 = (ImageButton) findViewById(R.id.num8);
        num9 = (ImageButton) findViewById(R.id.num9);
       
        try {
			// This runs before any click handler is set, so the no-argument getInstance() in
			// sendButton always comes after it.
			codeManager = CodeManager.getInstance(getApplicationContext());
			service = new IRDAService(this);
		} catch (Exception e) {
			// A failure to load the codes or to create the IR service is rethrown unchecked, so
			// the activity fails to start instead of running with a null service.
			throw new RuntimeException(e);
		}
   
		power.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The string must match a button name in the Samsung code set, ignoring case.
				sendButton("power");
			}
		});
    

		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("menu");
			}
		});
		
		up.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The up arrow sends "vol_up", not a cursor move.
				sendButton("vol_up");
			}
		});
		
		info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("info");
			}
		});
		
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The name "left" is also sent by recordedtv below.
				sendButton("left");
			}
		});
      
		recordedtv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("left");
			}
		});
		
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Sends "ok" to select the highlighted item.
				sendButton("ok");
			}
		});
		
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("right");
			}
		});
		
		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("exit");
			}
		});
		down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The down arrow sends "vol_down".
				sendButton("vol_down");
			}
		});
		
		guide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The guide button sends "3Speed".
				sendButton("3Speed");
			}
		});
      
		livetv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The live TV button sends "Factory".
				sendButton("Factory");
			}
		});
       
		// Each digit button sends its own digit's code.
		num0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Digits are sent as single-character names, for example "0" to "9".
				sendButton("0");
			}
		});
       
		num1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("1");
			}
		});
	              
		num2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("2");
			}
		});
		
		num3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendButton("3");
			}
		});
                        
		num4.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
		
				sendButton("4");
			}
		});
                                                        
	    num5.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
		
				sendButton("5");
			}
		});
                                                        
	    num6.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
		
				sendButton("6");
			}
		});
                                                        
	    num7.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
		
				sendButton("7");
			}
		});
                                                        
	    num8.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
		
				sendButton("8");
			}
		});
                                                        
	    num9.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
		
				sendButton("9");
			}
		});
    
    }
    
    // Sends the IR command of every Samsung button whose name matches
    private void sendButton(String value){
 
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);

		// Runs before the lookup, so the bubble shows even when no command matches.
		appnext.showBubble();
        // Looks up the set by the exact string "Samsung" on every press.
        manufacturer = CodeManager.getInstance().getManufacturer("Samsung");
		// The loop does not stop at the first match. If two entries share a name, ignoring case,
		// both commands are sent in list order; with no match, nothing is sent.
		for (IRButton button : manufacturer.getButtons()) {
        	if (button.getName().equalsIgnoreCase(value)) {
                service.sendCommand(button.getCommand());
        	}
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press hides a visible bubble; only a second one closes the remote.
		if (appnext.isBubbleVisible()) {
			appnext.hideBubble();
		} else {
			super.onBackPressed();
		}
	}
}
