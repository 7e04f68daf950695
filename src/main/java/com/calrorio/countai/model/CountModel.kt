/*
 * Models a response whose optional data holds named categories, each listing models with an id and
 * optional category, image and name; the nested levels implement Serializable.
 */
package com.calrorio.countai.model

import com.calrorio.base.base.BaseResponse
import java.io.Serializable

data class CountModel(
    var data:Data? = null
):BaseResponse(){

    data class Data(
        var category_list:List<Category> = arrayListOf()
    ):Serializable{
        data class Category(
            var models:List<Model> = arrayListOf(),
            var name:String = ""
        ):Serializable{

            /**
             * Every field has a default, so a Model can be built with no arguments.
             */
            data class Model(
                var category:String? = null,
                var id:String = "",
                var image:String? = null,
                var name:String? = null,
                var isCollection:Boolean = false
            ):Serializable

        }
    }

}
