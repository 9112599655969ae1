// Stand-in for the Zenvoto SDK's geofence TriggerType (com.zenvoto.mobileengage.geofence.model), named by Trigger.kt.
package com.zenvoto.mobileengage.geofence.model

enum class TriggerType
