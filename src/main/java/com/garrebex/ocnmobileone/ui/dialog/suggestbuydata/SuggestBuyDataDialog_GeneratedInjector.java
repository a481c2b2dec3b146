/*
 * Gives the Dagger component a way to inject members into a SuggestBuyDataDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.suggestbuydata;

public interface SuggestBuyDataDialog_GeneratedInjector {
  void injectSuggestBuyDataDialog(SuggestBuyDataDialog suggestBuyDataDialog);
}
