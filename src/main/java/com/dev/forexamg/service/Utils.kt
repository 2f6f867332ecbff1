/*
 * Wraps a blocking Jsoup page fetch in a cold Observable that runs only on subscription.
 * timeout(0) means no time limit, and IO failures arrive through onError.
 */
package com.dev.forexamg.service

import io.reactivex.rxjava3.core.Observable
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.IOException

object Utils {
    @JvmStatic
    fun getJsoupData(url : String): Observable<Document> {
        return Observable.fromCallable {
            try {
                Jsoup.connect(url).timeout(0).get()
            } catch ( e : IOException) {
                throw RuntimeException(e)
            }
        }
    }
}
