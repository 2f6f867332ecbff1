/*
 * Plain holder pairing a module name with a model number, both mutable strings.
 */
package com.dev.forexamg.model

class ModuleFitterModel(
    var moduleName: String,
    var modelNo: String
)
