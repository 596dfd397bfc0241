package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A one-message dialog with an OK button; messageRes is the string shown. */
public class MessageDialog extends DialogFragment {
   public int messageRes;

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("messageRes", this.messageRes);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      if (savedInstanceState != null) {
         this.messageRes = savedInstanceState.getInt("messageRes", this.messageRes);
      }
      return new AlertDialog.Builder(requireContext()).setMessage(this.messageRes).setPositiveButton(android.R.string.ok, null).create();
   }
}
