package fr.m6.m6replay.helper.optionalfield

/**
 * The data class for Optional Text Fields
 *
 * [InputType] lists the field input types (**NUMBER**, **TEXT**)
 * - [InputType.value] getter
 */
data class OptionalTextField(
   val profileKey: String,
   val label: String,
   val hint: String,
   val regex: Regex,
   val inputType: InputType,
   val errorMessage: String) {

   /**
    * Maps each type to its android.text.InputType class constant, exposed as value.
    */
   enum class InputType(val value: Int) {
      NUMBER(android.text.InputType.TYPE_CLASS_NUMBER),
      TEXT(android.text.InputType.TYPE_CLASS_TEXT)
   }
}
