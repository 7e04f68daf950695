/*
 * Exposes one shared ISessionProvider, created lazily on first access.
 */
package com.calrorio.countai.db

import com.calrorio.countai.db.proider.ISessionProvider
import com.calrorio.countai.db.proider.SessionProviderImpl

val iSessionProvider by lazy {
    SessionProviderImpl() as ISessionProvider
}
