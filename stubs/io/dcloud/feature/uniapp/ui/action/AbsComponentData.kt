// Stand-in for the uni-app runtime's component data, which a component is created with.
package io.dcloud.feature.uniapp.ui.action

open class AbsComponentData<T>
