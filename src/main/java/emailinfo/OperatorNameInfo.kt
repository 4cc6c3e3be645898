package emailinfo

/**
 * The mobile network operator as shown in support e-mails: "Name (code)".
 */
data class OperatorNameInfo(val operatorName: String)
