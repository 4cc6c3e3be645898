/*
 * AdParams variant with unit id and custom request parameters, also a
 * PasswordEditorActionListener.
 */
package app.ads3

import app.form.view.PasswordEditorActionListener

class StandardAdParams(adUnitId: String?, customRequestParams: Map<String, String>)
:	AdParams(
	adUnitId = adUnitId,
	customRequestParams = customRequestParams
),	PasswordEditorActionListener
