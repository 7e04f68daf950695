/*
 * Top-level shortcut to the shared database; reading it first initializes DBCommon.
 */
@file:JvmName("CommonDataBaseKt")

package com.calrorio.countai.db.database

var commonDataBase: CommonDataBase = DBCommon.commonDataBase
