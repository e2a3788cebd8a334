/*
 * Holds a province, city and area tree for a picker, with each province showing its name as the
 * picker text. The companion helpers copy the name and id of a node picked by index into a new
 * bean that has no children.
 */
package com.evsatro.bean

import com.contrarywind.interfaces.IPickerViewData

class ProvinceJsonBean : IPickerViewData {
    var name: String = ""
    var id:String=""

    var children: List<CityBean>? = null

    override fun getPickerViewText(
    ): String {
       return name
    }

    class CityBean {
        var name: String = ""
        var children: List<Area>? = null
        var id: String = ""
    }
    class Area {
        var name: String = ""
        var id: String = ""
    }
    companion object{
        /**
         * Throws when children is null or an index is out of range; for example, i=0 and c=2 read
         * the third city of the first province.
         */
        fun getCityBean(detail : ArrayList<ProvinceJsonBean>,i:Int,c:Int):CityBean{
            val name = detail.get(i).children!!.get(c).name
            val id = detail.get(i).children!!.get(c).id
            return CityBean().apply {
                this.name = name;
                this.id = id;
            }
        }
        fun getAreaBean(detail : ArrayList<ProvinceJsonBean>,i:Int,c:Int,d:Int):Area{
            val name = detail.get(i).children!!.get(c).children!!.get(d).name
            val id = detail.get(i).children!!.get(c).children!!.get(d).id
            return Area().apply {
                this.name = name;
                this.id = id;
            }
        }
    }
}
