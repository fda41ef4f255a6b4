package com.welveno.android.ad.core

/**
 * What the host's privacy dialog answers: accept runs afterCall once consent is saved.
 */
interface PrivacyDialogBlockChain {
  /**
   * Hosts with nothing to do after consent pass an empty lambda.
   */
  fun onAccept(afterCall: () -> Unit)

  fun onDenied()
}
