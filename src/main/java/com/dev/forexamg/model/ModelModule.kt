/*
 * Groups a module's number and name with a mutable ArrayList of ModelAmgTv, held by reference.
 */
package com.dev.forexamg.model

class ModelModule (var ModuleNo: String,
                   var moduleName: String,
                   var amgTv : ArrayList<ModelAmgTv>)
