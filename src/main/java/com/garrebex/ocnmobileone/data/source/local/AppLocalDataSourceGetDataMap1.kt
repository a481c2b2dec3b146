package com.garrebex.ocnmobileone.data.source.local
