/*
 * Shows the screen that hosts the tab parent fragment, with a toolbar and a banner. When the
 * network check fails, a dialog is shown whose OK button closes the activity; setup below it still
 * runs meanwhile. The parent fragment is added under the tag "fragment" only when the fragment
 * manager has none, which keeps recreation from stacking a second copy.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.main.Activate;
import com.ralbevel.science.notes.research.methods.main.BannerAdListener;

public class ViewPagerTabFragmentActivity extends BaseActivity {

    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpagertabfragment);
		// Any exception during setup is caught and ignored, so the activity can stay open with
		// part of its screen missing.
		try{
        Activate ap=new Activate(this);
   	   // The dialog does not block: the toolbar, banner and fragment are set up below whether or
   	   // not it is showing.
   	   if(!ap.checkNetwork())
         {
           AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
           builder1.setMessage("Turn on internet/Wifi and Retry");
           builder1.setCancelable(true);
           builder1.setPositiveButton("..OK..", 
           new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int id) {
           dialog.cancel();
           // Dismisses the dialog and closes the activity, the only way this dialog leaves the
           // screen besides cancelling it.
           finish();
   	}
   });
            
 
AlertDialog alert11 = builder1.create();
alert11.show();  
         }     

        // Set up the action bar.
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
        
        BannerAdListener.Banner(this, this);
        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // no second copy is added.
        if (fm.findFragmentByTag("fragment") == null) {
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment, new ViewPagerTabFragmentParentFragment(), "fragment");
            ft.commit();
            // Runs the commit now, so the parent fragment is attached before onCreate returns.
            fm.executePendingTransactions();
        }
	}catch(Exception e){}
    }
}
