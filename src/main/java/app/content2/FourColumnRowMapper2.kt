package app.content2

import app.database.RowReader

class FourColumnRowMapper2(val mapper: Function4<Long, String, String, String, Any>) :
    Function1<RowReader, Any> {

    /**
     * Column 0 is read as Long, columns 1 to 3 as String; NULL throws.
     */
    override fun invoke(cursor: RowReader): Any =
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )

}
