package com.garrebex.ocnmobileone.data.source.remote.api

/********************************************************************
 * ＜概要＞
 *  認証が必要なAPI呼び出しのAPI定義
 ********************************************************************/
interface AuthOcnService {

}
