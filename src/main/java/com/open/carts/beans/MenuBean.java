/*
 * Holds a menu as a two-level tree. The bean keeps a list of Category objects, and each Category
 * keeps its own list of SubCategory entries, each with an id and a name. Neither list has a
 * setter, so callers build the tree by adding to the lists the getters return.
 */
package com.open.carts.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Created empty with the bean, so the getter never returns null. It returns this same list
	 * rather than a copy, so additions through it change the bean.
	 */
	private List<Category> categoriesList = new ArrayList<Category>();

	public List<Category> getCategoriesList() {
		return categoriesList;
	}

	public static class Category implements Serializable {

		private static final long serialVersionUID = 1L;
		private String categoryId;
		private String categoryName;
		private List<SubCategory> subCategoriesList = new ArrayList<SubCategory>();

		public String getCategoryId() {
			return categoryId;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public List<SubCategory> getSubCategoriesList() {
			return subCategoriesList;
		}

		public static class SubCategory implements Serializable {

			private static final long serialVersionUID = 1L;
			private String subCategoryId;
			private String subCategoryName;

			public String getSubCategoryId() {
				return subCategoryId;
			}
			public void setSubCategoryId(String subCategoryId) {
				this.subCategoryId = subCategoryId;
			}
			public String getSubCategoryName() {
				return subCategoryName;
			}
			public void setSubCategoryName(String subCategoryName) {
				this.subCategoryName = subCategoryName;
			}
		}
	}
}
