/*
 * Builds an information dialog whose message is the rich-text rendering of a bundled help asset.
 * Its OK button only dismisses, and its second button opens an email composer; callers still call
 * create() and show().
 */
package heb.apps.tomerdevora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class HelpDialog extends AlertDialog.Builder {
    public HelpDialog(final Context context) {
    	super(context);

        this.setTitle("עזרה ");
        this.setIcon(android.R.drawable.ic_dialog_info);
        this.setMessage(
        MyStringBuilder.getRichText(
        		AssetFile.readAssetFile(context,"text/help.txt"))
        );

        setPositiveButton(android.R.string.ok, null);

        // The negative slot is used as a contact action, and the chooser lets the user pick which
        // mail app handles the mailto intent.
        setNegativeButton("יצירת קשר", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.fromParts("mailto","contact@mail.example", null));
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "הקלד הודעתך כאן...");
				context.startActivity(Intent.createChooser(emailIntent, "דרך איזו אפליקציה ברצונך לשלוח אימייל?"));
			}
        });
    }
}
