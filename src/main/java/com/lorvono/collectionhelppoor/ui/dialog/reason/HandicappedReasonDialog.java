/*
 * Declares an empty class with no fields or methods.
 */
package com.lorvono.collectionhelppoor.ui.dialog.reason;

public class HandicappedReasonDialog {
}
