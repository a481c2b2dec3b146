package com.garrebex.ocnmobileone.data.source.local.entities

import com.garrebex.ocnmobileone.data.source.remote.api.response.DailyUsageList

/**
 * Entity dùng để lưu trữ thông tin tạm đã xử lý từ API daily usage
 */
class DailyUsageCache(var groupDailyUsageList: List<DailyUsageList>,
                      var lineDailyUsageList: HashMap<String, List<DailyUsageList>>)
