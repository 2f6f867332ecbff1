/*
 * Holds file extension strings for document, spreadsheet and archive types as constants in one
 * object.
 */
package com.dev.forexamg.utils

object FILE_EXTENSION {
    //Extensions
    const val PDF = "pdf"
    const val DOC = "doc"
    const val DOCS = "docx"
    const val  ZIP="zip"
    const val  RAR="rar"
    const val  ELS="xls"
    const val  ELT="xlt"
    const val  ELSX="XLSX"
}
