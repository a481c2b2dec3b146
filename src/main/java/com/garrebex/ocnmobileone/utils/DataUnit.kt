/*
 * Converts BigDecimal sizes between bytes, MB and GB using 1024-based factors. convert(data, unit)
 * takes data as measured in unit and asks unit to express it in the receiver's unit, so each
 * constant overrides only the to-methods of the other two units.
 */
package com.garrebex.ocnmobileone.utils

import java.math.BigDecimal

enum class DataUnit(val title: String) {

    BYTE("BYTE") {
        override fun convert(data: BigDecimal, unit: DataUnit): BigDecimal {
            // Example: BYTE.convert(2, MB) calls MB.toByte(2), giving 2 × 1048576 = 2097152.
            return unit.toByte(data)
        }

        override fun toMb(data: BigDecimal): BigDecimal {
            // Divisors are powers of two, so the exact quotient always terminates and divide needs
            // no MathContext.
            return data.divide(BigDecimal.valueOf(1024 * 1024))
        }

        override fun toGb(data: BigDecimal): BigDecimal {
            return data.divide(BigDecimal.valueOf(1024 * 1024 * 1024))
        }
    },
    MB("MB") {
        override fun convert(data: BigDecimal, unit: DataUnit): BigDecimal {
            return unit.toMb(data)
        }

        override fun toGb(data: BigDecimal): BigDecimal {
            return data.divide(BigDecimal.valueOf(1024))
        }

        override fun toByte(data: BigDecimal): BigDecimal {
            return data.multiply(BigDecimal.valueOf(1024 * 1024))
        }
    },
    GB("GB") {
        override fun convert(data: BigDecimal, unit: DataUnit): BigDecimal {
            return unit.toGb(data)
        }

        override fun toByte(data: BigDecimal): BigDecimal {
            return data.multiply(BigDecimal.valueOf((1024 * 1024 * 1024).toLong()))
        }

        override fun toMb(data: BigDecimal): BigDecimal {
            return data.multiply(BigDecimal.valueOf(1024))
        }
    };

    open fun convert(data: BigDecimal, unit: DataUnit): BigDecimal {
        throw  AbstractMethodError()
    }

    /**
     * A constant's own to-method stays at this base and throws, so a same-unit conversion such as
     * BYTE.convert(x, BYTE) fails here.
     */
    open fun toByte(data: BigDecimal): BigDecimal {
        throw  AbstractMethodError()
    }

    open fun toMb(data: BigDecimal): BigDecimal {
        throw  AbstractMethodError()
    }

    open fun toGb(data: BigDecimal): BigDecimal {
        throw  AbstractMethodError()
    }
}
